@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package torrirex

/**
 * An iterator wrapper that returns the index of the elements along
 * with the element itself during iteration.
 */
internal class IndexedValueIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    final override fun hasNext(): Boolean = iterator.hasNext()
    final override fun next(): IndexedValue<T> {
        // After Int.MAX_VALUE elements the counter wraps negative; overflow is thrown before the
        // underlying element is consumed.
        val currentIndex = index++
        if (currentIndex < 0) throwIndexOverflow()
        return IndexedValue<T>(currentIndex, iterator.next())
    }

}
