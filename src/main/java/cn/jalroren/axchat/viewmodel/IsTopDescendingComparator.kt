/*
 * Sorts conversations by isTop descending, so a value of 1 comes before 0.
 */
package cn.jalroren.axchat.viewmodel

class IsTopDescendingComparator : Comparator<MessageViewModel.NewConversation> {
    override fun compare(o1: MessageViewModel.NewConversation, o2: MessageViewModel.NewConversation): Int = compareValues(o2.conversation.isTop, o1.conversation.isTop)
}
