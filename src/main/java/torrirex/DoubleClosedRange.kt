/*
 * Closed range of Doubles from start to endInclusive, following Kotlin's range contract for
 * membership, emptiness, equality and hashing.
 */
package torrirex

internal class DoubleClosedRange(override val start: Double, override val endInclusive: Double) : ClosedFloatingPointRange<Double> {
    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    override fun contains(value: Double): Boolean {
        return value >= start && value <= endInclusive
    }

    /**
     * Negated so that a NaN bound counts as empty: NaN <= 1.0 is false.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    /**
     * All empty ranges are equal, matching the -1 that hashCode shares for them.
     */
    override fun equals(other: Any?): Boolean =
            other is DoubleClosedRange &&
                    (isEmpty() && other.isEmpty() ||
                            start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
