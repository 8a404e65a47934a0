/*
 * Predicate that matches entries by toId equal to the given conversation's, not by being the same
 * object.
 */
package cn.jalroren.axchat.viewmodel

import torrirex.ConversationInfo

internal class SameConversationMatcher (private val conversation: ConversationInfo) : (MessageViewModel.NewConversation) -> Boolean {
    override fun invoke(it: MessageViewModel.NewConversation): Boolean = it.conversation.toId == conversation.toId
}
