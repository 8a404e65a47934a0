package cn.jalroren.axchat.components.remember

// Key provider for an indexed lazy list: maps an index to the key of the item at that position.
class SearchUserItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
