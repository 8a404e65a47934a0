/*
 * Maps an ImMessage to the chatBody it carries, for use where only bodies are needed.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody
import torrirex.ImMessage

private object SendingMessageChatBody : (ImMessage) -> ChatBody {
    override fun invoke(it: ImMessage): ChatBody =
        it.chatBody

}
