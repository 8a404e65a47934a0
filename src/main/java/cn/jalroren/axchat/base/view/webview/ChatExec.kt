/*
 * Retries a message identified by its cid. A text entry still in the socket's sending list is sent
 * again, and any file upload task stored under the same cid is retried as well.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context
import cn.jalroren.axchat.im.file.uploader.FileUploaderManager
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.im.websocket.MessageType
import cn.jalroren.axchat.logger.LogServer

class ChatExec(private val webView: BaseWebView, private val context: Context, private val imSocket: IMSocket?) {
    companion object {
        const val TAG = "ChatExec"
    }

    @JvmName("chat_reSendMessage")
    fun chat_reSendMessage(id: String, cid: String) {
        // Without a socket the method returns at once, so the upload retry below is skipped too.
        if (imSocket == null) {
            return
        }
        LogServer.debug(TAG, cid)
        // Only the first sending entry with a matching cid is used.
        val sending = imSocket.sendingList.find { it.cid == cid }
        val chatmessage = sending?.chatBody
        val type = sending?.type
        // Only Text entries that have a body are resent here; entries of other types are not
        // resent.
        if (sending != null && type == MessageType.Text && chatmessage != null) {
            imSocket.sendObjMessage(chatmessage, sending.type)
        }
        // Also retry any pending file upload for the same message
        val uploadTask = FileUploaderManager.findTaskFromList(cid)
        // This retry does not depend on whether the text resend above ran.
        if (uploadTask != null) {
            FileUploaderManager.retry(uploadTask)
        }
    }
}
