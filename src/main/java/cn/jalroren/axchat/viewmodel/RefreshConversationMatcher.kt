/*
 * Predicate that matches conversations whose toId exactly equals the given id string.
 */
package cn.jalroren.axchat.viewmodel

internal class RefreshConversationMatcher (private val conversationToId: String) : (MessageViewModel.NewConversation) -> Boolean {
    override fun invoke(it: MessageViewModel.NewConversation): Boolean = it.conversation.toId == conversationToId
}
