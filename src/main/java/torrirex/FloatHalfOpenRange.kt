/*
 * Represents a half-open Float range, start included and endExclusive excluded, where all empty
 * ranges compare equal.
 */
package torrirex

/**
 * A range of values of type `Float`.
 */
@OptIn(ExperimentalStdlibApi::class)
class FloatHalfOpenRange(
    override val start: Float,
    override val endExclusive: Float,
) : OpenEndRange<Float> {

    private fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    override operator fun contains(value: Float): Boolean = value >= start && value < endExclusive

    /**
     * The negated form also counts NaN bounds as empty: with start = NaN, start < endExclusive is
     * false, so isEmpty returns true.
     */
    override fun isEmpty(): Boolean = !(start < endExclusive) // handle NaN

    override fun equals(other: Any?): Boolean =
        other is FloatHalfOpenRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endExclusive == other.endExclusive)

    /**
     * Every empty range hashes to -1, which matches equals treating all empty ranges as equal.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.hashCode() + endExclusive.hashCode())

    override fun toString(): String = "$start..<$endExclusive"
}
