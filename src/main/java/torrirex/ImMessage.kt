package torrirex

import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.MessageSendingListener
import cn.jalroren.axchat.im.websocket.MessageType

/**
 * A message on its way out, kept in IMSocket's sendingList until the server's receipt for its cid
 * arrives. checkSendStatusTimes counts the receipt checks made for it.
 */
class ImMessage(
    val type: MessageType,
    val chatBody: ChatBody,
    val sendTimeStamp: Long,
    val cid: String? = chatBody.cid,
    sendingListener: MessageSendingListener = MessageSendingListener(),
) {
    val statusListener: MessageSendingListener = sendingListener
    var checkSendStatusTimes: Int = 0
}
