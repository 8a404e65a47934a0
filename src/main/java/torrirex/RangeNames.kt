package torrirex

// The range types that RangeUtils builds; the standard library keeps its own private. Only
// the members it uses.

/** A range that can tell whether it holds a value (RangeUtils: `..` on Comparable values). */
interface RangeBase<T> {
    operator fun contains(value: T): Boolean
}

/** The closed range start..endInclusive of Comparable values. */
class ComparableRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T,
) : ClosedRange<T>, RangeBase<T> {
    override fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /** Any two empty ranges are equal whatever their bounds. */
    override fun equals(other: Any?): Boolean = other is ComparableRange<*> &&
        (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}

/** The half-open range start..<endExclusive of doubles. */
class DoubleHalfOpenRange(
    override val start: Double,
    override val endExclusive: Double,
) : OpenEndRange<Double> {
    override fun contains(value: Double): Boolean = value >= start && value < endExclusive

    /** A NaN bound makes every comparison false, so such a range is empty. */
    override fun isEmpty(): Boolean = !(start < endExclusive)

    override fun equals(other: Any?): Boolean = other is DoubleHalfOpenRange &&
        (isEmpty() && other.isEmpty() || start == other.start && endExclusive == other.endExclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()

    override fun toString(): String = "$start..<$endExclusive"
}

/** The closed range start..endInclusive of floats. */
class FloatClosedRange(
    override val start: Float,
    override val endInclusive: Float,
) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    override fun contains(value: Float): Boolean = value >= start && value <= endInclusive

    /** A NaN bound makes every comparison false, so such a range is empty. */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean = other is FloatClosedRange &&
        (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
