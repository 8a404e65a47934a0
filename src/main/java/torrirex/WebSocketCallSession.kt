package torrirex

import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.client.call.HttpClientCall
import io.ktor.websocket.WebSocketSession

/**
 * Client websocket session that delegates to [session] and keeps the [call] it belongs to.
 */
public class WebSocketCallSession(
    override val call: HttpClientCall,
    private val session: WebSocketSession
) : ClientWebSocketSession, WebSocketSession by session {
    @Deprecated(
        "Use cancel() instead.",
        ReplaceWith("cancel()", "kotlinx.coroutines.cancel")
    )
    /**
     * Kept for callers still on the deprecated API; it forwards straight to the wrapped session.
     */
    override fun terminate(): Unit = session.terminate()
}
