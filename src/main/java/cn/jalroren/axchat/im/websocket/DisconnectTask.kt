/*
 * Delayed disconnect for an IMSocket: awaitDisconnect runs the task inside coroutineScope, so the
 * caller stays suspended through the log, the 30 000 ms delay, the close and the final log.
 * Cancellation reaches the delay, so the close and second log are then skipped.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

private class DisconnectTask(private val socket: IMSocket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogServer.debug("WebSocketCI", "启动断开连接任务")
        delay(30000L)
        socket.close()
        LogServer.debug("WebSocketCI", "计数小于等于0 并等待了30秒断开websocket连接")
    }

}

/** Closes the socket after 30 s, unless the calling job is cancelled first. */
internal suspend fun IMSocket.awaitDisconnect() = coroutineScope { DisconnectTask(this@awaitDisconnect).invoke(this) }
