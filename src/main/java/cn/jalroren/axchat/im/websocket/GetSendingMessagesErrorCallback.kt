/*
 * Failure callback for a sending check. For each cid it takes the first Text message in
 * socket.sendingList with that cid and sets its status by age. Cids with no match are skipped. It
 * still reports through onSuccess, with the held list unchanged.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody
import torrirex.ResultListener

private class GetSendingMessagesErrorCallback(
    private val socket: IMSocket,
    private val listener: ResultListener<MutableList<ChatBody>>,
    private val list: MutableList<ChatBody>
) : (List<String>, Throwable) -> Unit {
    override fun invoke(cidList: List<String>, t: Throwable) {
        for (s in cidList) {
            val message =
                socket.sendingList.firstOrNull { it.cid == s && it.type == MessageType.Text }
            message?.let {
                // 60 000 ms or older is a send timeout, while a message sent 45 s ago gets
                // WaitReceiptTimeOut.
                if (System.currentTimeMillis() - it.sendTimeStamp >= 60000) {
                    it.chatBody.status = UploadState.ChatBodySendTimeOut.code
                } else {
                    it.chatBody.status = UploadState.WaitReceiptTimeOut.code
                }
            }
        }
        listener.onSuccess(list)
    }
}
