package torrirex

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap

/**
 * One text WebSocket per address (the end-point log-in talks to the device's signing agent this
 * way). A message sent before the socket opens waits in OkHttp's queue.
 */
object SocketClient {
    private val client by lazy { OkHttpClient() }
    private val sockets = ConcurrentHashMap<String, WebSocket>()
    private val listeners = ConcurrentHashMap<String, SocketMessageListener>()

    fun send(url: String, text: String) {
        socket(url).send(text)
    }

    /** Hands every text message (and a failure) of the socket at url to listener. */
    fun onMessageString(url: String, listener: SocketMessageListener) {
        listeners[url] = listener
        socket(url)
    }

    private fun socket(url: String): WebSocket = sockets.getOrPut(url) {
        client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                listeners[url]?.onMessage(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                sockets.remove(url, webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets.remove(url, webSocket)
                listeners[url]?.onError(t)
            }
        })
    }
}
