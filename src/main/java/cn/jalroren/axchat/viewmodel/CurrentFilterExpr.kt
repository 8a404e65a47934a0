/*
 * Filter predicate that returns true for every conversation, keeping all.
 */
package cn.jalroren.axchat.viewmodel

object CurrentFilterExpr : (MessageViewModel.NewConversation) -> Boolean {
    override fun invoke(it: MessageViewModel.NewConversation): Boolean {
        return true
    }
}
