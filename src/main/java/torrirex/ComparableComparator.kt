/*
 * Orders comparable values by their own compareTo; reversing yields ReverseComparator.
 */
package torrirex

internal object ComparableComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseComparator
}
