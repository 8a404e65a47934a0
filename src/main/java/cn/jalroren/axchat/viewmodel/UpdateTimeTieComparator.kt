/*
 * The given comparator decides first, and only its ties are settled by lastUpdateTime.
 */
package cn.jalroren.axchat.viewmodel

// Breaks ties by the most recent update time first
internal class UpdateTimeTieComparator(private val thenByDescending: Comparator<MessageViewModel.NewConversation>) :
    Comparator<MessageViewModel.NewConversation> {
    override fun compare(
        o1: MessageViewModel.NewConversation,
        o2: MessageViewModel.NewConversation
    ): Int {
        var result = thenByDescending.compare(o1, o2)
        if (result==0) {
            // o2 comes before o1 here for a descending order, for example 500 before 200; a
            // missing time counts as 0 and sorts last.
            result = compareValues(o2.conversation.lastUpdateTime?.time?:0L, o1.conversation.lastUpdateTime?.time?:0L)
        }
        return result
    }
}
