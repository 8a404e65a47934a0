/*
 * Applies the given comparator first, then breaks ties by putting the newest lastUpdateTime first;
 * a null time counts as 0.
 */
package cn.jalroren.axchat.viewmodel

class ThenByLastUpdateTimeComparator (private val thenByDescending: Comparator<MessageViewModel.NewConversation>): Comparator<MessageViewModel.NewConversation> {
    override fun compare(o1: MessageViewModel.NewConversation, o2: MessageViewModel.NewConversation): Int
        = thenByDescending.compare(o1, o2).takeIf { it != 0 } ?: (o2.conversation.lastUpdateTime?.time ?: 0L) compareTo (o1.conversation.lastUpdateTime?.time ?: 0L)
}
