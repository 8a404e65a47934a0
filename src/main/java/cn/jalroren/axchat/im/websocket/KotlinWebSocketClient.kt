/*
 * Keeps the live session in session, which open() sets and clears and close() clears. The wanted
 * and opening flags are shared by open(), close() and the init() loop, and they decide when to
 * reconnect. Incoming text frames that parse as JSON become ChatBody values for onReceivedMsg.
 * Outgoing messages go either as text frames through the session or as JSON posts over HTTP.
 * init() reopens nothing until open() has run once, because wanted starts false.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.file.uploader.UploadState
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.chatBody
import com.alibaba.fastjson.JSON
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.isSuccess
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import torrirex.ImConfig
import torrirex.ImConnection
import torrirex.ImMessage

/**
 * The IM connection over a WebSocket (ktor on OkHttp, set up by WsClientConfigurer) to
 * config.url, with the "ajax" send mode over HTTP (HttpClientConfigurer) to
 * chatServer/api/chat/send. open() holds one connection until it ends; init() keeps opening a
 * new one while the connection is wanted, RECONNECT_DELAY_MS after the last one ended.
 */
class KotlinWebSocketClient(
    override val config: ImConfig?,
    override val onConnected: () -> Unit,
    override val onDisConnected: () -> Unit,
    override val onConnecting: () -> Unit,
    override val onReceivedMsg: suspend (message: ChatBody, rawMsg: String) -> Unit,
    override val onMsgSendStatus: suspend (atDate: String, msgSendStatus: UploadState) -> Unit,
) : ImConnection {

    /**
     * Both clients are built on first use and each gets its own configurer bound to this instance.
     */
    private val wsClient by lazy { HttpClient(OkHttp, WsClientConfigurer(this)) }
    private val httpClient by lazy { HttpClient(OkHttp, HttpClientConfigurer(this)) }

    /**
     * Written inside the webSocket block and read from other coroutines by isConnected and
     * sendMessage.
     */
    @Volatile
    private var session: DefaultClientWebSocketSession? = null

    @Volatile
    private var wanted = false

    /**
     * Stays true from the start of open() until the handshake succeeds or the attempt ends, so
     * init() does not start a second open during a handshake.
     */
    @Volatile
    private var opening = false

    /**
     * Never returns until its coroutine is cancelled. It checks every 5000 ms, so a dropped
     * connection is reopened within about 5 s.
     */
    override suspend fun init() {
        while (true) {
            delay(RECONNECT_DELAY_MS)
            if (wanted && !opening && !isConnected()) open()
        }
    }

    override suspend fun open() {
        // A missing config or url returns before any flag is set or any callback runs.
        val url = config?.url ?: return
        wanted = true
        opening = true
        onConnecting()
        try {
            // Suspends until the block returns, so open() lasts as long as the connection.
            wsClient.webSocket(url) {
                session = this
                opening = false
                onConnected()
                // The loop ends when the incoming channel closes, whether from the server, the
                // network or close().
                for (frame in incoming) {
                    if (frame !is Frame.Text) continue
                    val text = frame.readText()
                    // Plain-text frames such as "pong" carry nothing for the client.
                    if (!JSON.isValid(text)) continue
                    onReceivedMsg(text.chatBody(), text)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogServer.debug("WebSocketCI", "websocket连接失败 ${e.message}")
        } finally {
            session = null
            opening = false
            onDisConnected()
        }
    }

    override suspend fun close() {
        // Cleared before the session closes, so init() does not reopen once open()'s loop ends.
        wanted = false
        session?.close()
        session = null
    }

    override fun isConnected(): Boolean = session?.isActive == true

    override suspend fun sendMessage(message: String) {
        val current = session ?: throw IllegalStateException("websocket is not connected")
        current.send(Frame.Text(message))
    }

    /** A frame that cannot go out is reported as MessageSendFailure; the receipt check retries it. */
    override suspend fun sendMessage(message: ImMessage) {
        try {
            sendMessage(JSON.toJSONString(message.chatBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The status is keyed by the message's cid, and a null cid becomes "".
            onMsgSendStatus(message.cid ?: "", UploadState.MessageSendFailure)
        }
    }

    /**
     * Returns true only for a 2xx status. Other failures are logged and give false.
     */
    override suspend fun httpSendMessage(message: String): Boolean {
        return try {
            httpClient.post(ImConstants.chatServer + "/api/chat/send") {
                setBody(TextContent(message, ContentType.Application.Json))
            }.status.isSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogServer.debug("WebSocketCI", "HTTP发送失败 ${e.message}")
            false
        }
    }

    override suspend fun httpSendMessage(message: ImMessage): Boolean =
        httpSendMessage(JSON.toJSONString(message.chatBody))

    private companion object {
        const val RECONNECT_DELAY_MS = 5000L
    }
}
