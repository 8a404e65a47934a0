/*
 * Sorts conversations by whether isTop equals 1.
 */
package cn.jalroren.axchat.viewmodel

// Orders pinned conversations before unpinned ones
internal class TopConversationComparator: java.util.Comparator<MessageViewModel.NewConversation> {
    /**
     * The arguments are swapped so true sorts first: o pinned and o1 not gives
     * compareValues(false, true) < 0.
     */
    override fun compare(
        o: MessageViewModel.NewConversation,
        o1: MessageViewModel.NewConversation
    ): Int = compareValues(o1.conversation.isTop == 1, o.conversation.isTop == 1)
}
