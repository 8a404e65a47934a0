/*
 * Runs the given comparator first and falls back to lastUpdateTime only when it reports a tie.
 */
package cn.jalroren.axchat.viewmodel

// Breaks ties by the most recent update time first
internal class UpdateTimeComparator(private val thenByDescending: Comparator<MessageViewModel.NewConversation>) :
    Comparator<MessageViewModel.NewConversation> {
    override fun compare(
        o1: MessageViewModel.NewConversation,
        o2: MessageViewModel.NewConversation
    ): Int {
        var result = thenByDescending.compare(o1, o2)
        if (result==0) {
            // Swapped arguments put the newest first; a null time counts as 0, so undated
            // conversations go last.
            result = compareValues(o2.conversation.lastUpdateTime?.time?:0L, o1.conversation.lastUpdateTime?.time?:0L)
        }
        return result
    }
}
