/*
 * Orders by the given comparator; when that returns 0, the later lastUpdateTime comes first, with
 * a null time treated as epoch 0.
 */
package cn.jalroren.axchat.viewmodel

class ThenByLastUpdateTimeFallbackComparator (private val thenByDescending: Comparator<MessageViewModel.NewConversation>): Comparator<MessageViewModel.NewConversation> {
    override fun compare(o1: MessageViewModel.NewConversation, o2: MessageViewModel.NewConversation): Int
            = thenByDescending.compare(o1, o2).takeIf { it != 0 } ?: (o2.conversation.lastUpdateTime?.time ?: 0L) compareTo (o1.conversation.lastUpdateTime?.time ?: 0L)
}
