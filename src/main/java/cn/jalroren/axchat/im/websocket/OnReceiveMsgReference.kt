/*
 * Wraps an IMSocket so its onReceiveMsg can be passed as a suspend callback taking (ChatBody?,
 * String).
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody

private class OnReceiveMsgReference(private val receiver: IMSocket) : suspend (ChatBody?, String) -> Unit {
    override suspend fun invoke(body: ChatBody?, s: String) {
        receiver.onReceiveMsg(body, s)
    }

}
