package cn.jalroren.axchat.ui.search.screen.components

// Maps a list index to the key of the item at that position.
internal class GroupItemsIndexedLambda<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * index must lie within items, else the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
