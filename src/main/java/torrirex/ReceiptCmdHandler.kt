package torrirex

import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.ui.service.message.dao.MessageDao

/**
 * A RECEIPT frame says the server took one of our messages: the row stored under its cid
 * (IMSocket saves it so while sending) gets the server's id and status 1.
 */
class ReceiptCmdHandler : ChatMessageHandler {
    override fun handler(cmd: ChatBody): Any? {
        val cid = cmd.content?.get("cid") as? String ?: return null
        val id = cmd.content?.get("id") as? String ?: return null
        MessageDao.getInstance().updateId(cid, id)
        return null
    }
}
