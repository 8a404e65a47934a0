/*
 * Creates ordinary mutable collections: a new ArrayList, a mutable list holding the given values
 * in order, and an insertion-ordered LinkedHashMap whose initial capacity defaults to 8.
 */
package torrirex

@Deprecated("Will be dropped with new memory model enabled by default", replaceWith = ReplaceWith("mutableListOf<V>()"))
internal fun <V> sharedList(): MutableList<V> = ArrayList()

@Deprecated("Will be dropped with new memory model enabled by default", replaceWith = ReplaceWith("mutableListOf(values)"))
internal fun <T> sharedListOf(vararg values: T): MutableList<T> = mutableListOf(*values)

@Deprecated("Will be dropped with new memory model enabled by default", replaceWith = ReplaceWith("mutableMapOf()"))
internal fun <K, V> sharedMap(initialCapacity: Int = 8): MutableMap<K, V> = LinkedHashMap(initialCapacity)
