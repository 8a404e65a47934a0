/*
 * Predicate true for any conversation whose toId equals the given id exactly.
 */
package cn.jalroren.axchat.viewmodel

internal class RemoveConversationMatcher (private val id: String) : (MessageViewModel.NewConversation) -> Boolean {
    override fun invoke(it: MessageViewModel.NewConversation): Boolean = it.conversation.toId == id
}
