/*
 * Mapper that puts the given conversation in place of any element whose toId equals id and returns
 * every other element unchanged.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.viewmodel.MessageViewModel.NewConversation
import java.util.function.UnaryOperator

class ConversationMatchOperator(
    private val id: String,
    private val conversation: NewConversation,
) : UnaryOperator<NewConversation> {
    override fun apply(it: NewConversation): NewConversation {
        return if (it.conversation.toId == id) {
            conversation
        } else it
    }
}
