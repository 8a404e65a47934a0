package torrirex

import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody

/**
 * A connection to the IM server as IMSocket drives it: opened and closed on demand, frames out by
 * the socket (sendMessage) or by HTTP (httpSendMessage, the "ajax" send mode), frames in through
 * onReceivedMsg with the parsed body and the raw text.
 */
interface ImConnection {
    val config: ImConfig?
    val onReceivedMsg: suspend (message: ChatBody, rawMsg: String) -> Unit
    val onConnecting: () -> Unit
    val onConnected: () -> Unit
    val onDisConnected: () -> Unit
    val onMsgSendStatus: suspend (atDate: String, msgSendStatus: UploadState) -> Unit

    suspend fun init()

    suspend fun open()

    suspend fun close()

    fun isConnected(): Boolean

    suspend fun httpSendMessage(message: String): Boolean

    suspend fun sendMessage(message: String)

    suspend fun sendMessage(message: ImMessage)

    suspend fun httpSendMessage(message: ImMessage): Boolean
}
