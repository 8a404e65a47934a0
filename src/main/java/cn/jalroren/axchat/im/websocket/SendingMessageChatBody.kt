package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody
import torrirex.ImMessage as SendingMessage

/**
 * Maps a sending message to its chatBody, e.g. when converting whole lists.
 */
private object SendingMessageChatBody : (SendingMessage) -> ChatBody {
    override fun invoke(it: SendingMessage): ChatBody =
        it.chatBody

}
