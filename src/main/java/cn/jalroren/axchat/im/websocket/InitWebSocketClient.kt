/*
 * monitorSocket stays suspended in a coroutineScope until the webSocketClient's init returns. If
 * webSocketClient is null, the safe call skips init and it returns at once.
 */
package cn.jalroren.axchat.im.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private class InitWebSocketClient(private val socket: IMSocket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        socket.webSocketClient?.init()
    }

}

/** Runs the client's own watch over its connection (ImConnection.init). */
internal suspend fun IMSocket.monitorSocket() = coroutineScope { InitWebSocketClient(this@monitorSocket).invoke(this) }
