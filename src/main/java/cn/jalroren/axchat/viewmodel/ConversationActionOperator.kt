/*
 * Mapper for replaceAll that sets the action value from content on the conversation whose toId
 * matches id; every element is returned as the same object.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.viewmodel.MessageViewModel.NewConversation
import java.util.function.UnaryOperator

class ConversationActionOperator(
    private val id: String,
    private val content: Map<String, Any?>,
) : UnaryOperator<NewConversation> {
    override fun apply(it: NewConversation): NewConversation {
        if (it.conversation.toId == id) {
            it.conversation.set("action", content["action"])
        }
        return it
    }
}
