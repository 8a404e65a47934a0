/*
 * Implements ImConnection with methods that do nothing. init, open, close and both sendMessage
 * overloads return at once, while isConnected and both httpSendMessage overloads always return
 * true. The constructor callbacks are only stored as properties; no code in this class calls them.
 */
package torrirex

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody

class ImSessionClient(override val config: ImConfig?,
                      override val onReceivedMsg: suspend (message: ChatBody, rawMsg: String) -> Unit,
                      override val onConnecting: () -> Unit,
                      override val onConnected: () -> Unit,
                      override val onDisConnected: () -> Unit,
                      override val onMsgSendStatus: suspend (atDate: String, msgSendStatus: UploadState) -> Unit) : ImConnection {
    override suspend fun init() {

    }

    override suspend fun open() {

    }

    override suspend fun close() {

    }

    override fun isConnected(): Boolean {
        return true
    }

    /**
     * Returns true without using the message.
     */
    override suspend fun httpSendMessage(message: String): Boolean {
        return true
    }

    override suspend fun sendMessage(message: String) {

    }

    override suspend fun sendMessage(message: ImMessage) {

    }

    override suspend fun httpSendMessage(message: ImMessage): Boolean {
        return true
    }
}
