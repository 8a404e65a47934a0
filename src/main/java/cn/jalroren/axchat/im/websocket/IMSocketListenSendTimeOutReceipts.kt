/*
 * Applies delivery receipts: each receipt's cid is matched to a pending text message, whose status
 * is set from the receipt or defaults to success. A Sent event is then emitted, and every pending
 * entry with that cid is removed.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.CoroutineScope

class IMSocketListenSendTimeOutReceipts(
    private val socket: IMSocket,
    private val scope: CoroutineScope
) : (List<ChatBody>) -> Unit {

    override fun invoke(receipts: List<ChatBody>) {
        // A missing or non-string cid becomes null here instead of failing.
        val newResults = receipts.map { it.content["cid"] as? String to it }
        newResults.forEach {
            val cid = it.first
            val chatBody = it.second
            //修改对应消息状态 移除
            val sendingMessage = socket.sendingList.firstOrNull {
                it.cid == cid && it.type == MessageType.Text
            }
            //修改消息状态
            sendingMessage?.run {
                // The receipt's status is used when it is an Int; otherwise the message counts as
                // sent.
                this.chatBody.status = (chatBody.content["status"] as? Int)
                    ?: UploadState.ChatBodySendSuccess.code
            }
            LogServer.debug("WebSocketCI", "找到cid为$cid 的消息,修改消息状态${sendingMessage?.chatBody?.status}")
            //发送消息给ChatActivity 通知消息已经发送完成了
            try {
                socket.sendEventFlow.tryEmit(SendStatus.Sent(socket.str(sendingMessage?.chatBody)))
            } catch (e: Throwable) {
                LogServer.debug("WebSocketCI", "发送消息给ChatActivity失败了" + e.message)
            }
            // Removal matches on cid alone, so non-text entries with the same cid are removed too.
            val re = socket.sendingList.removeIf {
                it.cid == cid
            }
            LogServer.debug("WebSocketCI", "找到cid为$cid 的消息,移除状态$re")
        }
    }
}
