/*
 * Sorts conversations by whether isTop is exactly 1.
 */
package cn.jalroren.axchat.viewmodel

// Orders pinned conversations before unpinned ones
internal class TopConversationSortComparator: Comparator<MessageViewModel.NewConversation> {
    /**
     * Swapped arguments put true first, so o pinned against an unpinned o1 returns a negative
     * value.
     */
    override fun compare(
        o: MessageViewModel.NewConversation,
        o1: MessageViewModel.NewConversation
    ): Int = compareValues(o1.conversation.isTop == 1, o.conversation.isTop == 1)
}
