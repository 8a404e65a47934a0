/*
 * Handles a send timeout for a batch of cids: a matching pending text message is marked timed out
 * once it has been checked five times, and a Sent event is emitted for every cid either way.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.logger.LogServer

class IMSocketListenSendTimeOutFailure(
    private val socket: IMSocket
) : (List<String>, Throwable) -> Unit {
    override fun invoke(cidList: List<String>, th: Throwable) {
        cidList.forEach { cid ->
            //修改对应消息状态
            val sendingMessage = socket.sendingList.firstOrNull {
                it.cid == cid && it.type == MessageType.Text
            }
            //这里达到5次了直接制成超时状态
            if (sendingMessage != null) {
                if (sendingMessage.checkSendStatusTimes >= 5) {
                    sendingMessage.chatBody.status = UploadState.ChatBodySendTimeOut.code
                }
                LogServer.debug("WebSocketCI", "发送超时了 $th ${sendingMessage.cid}")
            }
            //发送消息给ChatActivity 通知消息已经超时了
            socket.sendEventFlow.tryEmit(SendStatus.Sent(socket.str(sendingMessage?.chatBody)))
        }
    }
}
