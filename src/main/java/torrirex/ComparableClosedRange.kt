/*
 * Models a half-open range from start, included, up to endExclusive, excluded.
 */
package torrirex

public open class ComparableClosedRange<T: Comparable<T>>(
    override val start: T,
    override val endExclusive: T
) : OpenEndRange<T> {

    /**
     * Every empty range, such as 5..<3 or 1..<1, equals every other empty range whatever its
     * bounds, and hashCode returns -1 for all of them.
     */
    override fun equals(other: Any?): Boolean = other is ComparableClosedRange<*> &&
            (isEmpty() && other.isEmpty() || start == other.start && endExclusive == other.endExclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()

    override fun toString(): String = "$start..<$endExclusive"
}
