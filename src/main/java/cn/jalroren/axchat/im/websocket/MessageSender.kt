/*
 * Collects outgoing ImMessage values and sends each on an IO coroutine in the given scope, so emit
 * returns without waiting for delivery. ImConstants.sendMessageType is read per message: "ajax"
 * sends over the client's HTTP call, and any other value uses the socket client's sendMessage.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import torrirex.ImMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MessageSender(
    private val socket: IMSocket,
    private val scope: CoroutineScope
) : FlowCollector<ImMessage> {
    override suspend fun emit(msg: ImMessage) {
        LogServer.debug("WebSocketCI", "将发送出去的消息${socket.str(msg.chatBody)}")
        scope.launch(Dispatchers.IO) {
            when (ImConstants.sendMessageType) {
                "ajax" -> {
                    // A null webSocketClient counts as a failed send.
                    val isSuccess = socket.webSocketClient?.httpSendMessage(msg) ?: false
                    // Only a successful HTTP send reports Sent here; a failed one gets no status
                    // from this method.
                    if (isSuccess) {
                        LogServer.debug("WebSocketCI", "发送HTTP消息成功")
                        msg.statusListener.status(SendStatus.Sent(socket.str(msg.chatBody)))
                    }
                }

                else -> {
                    socket.webSocketClient?.sendMessage(msg)
                }
            }
        }
    }
}
