/*
 * Suspends while collecting webSocketStatus, handing each ConnectionState to StatusLogger for
 * debug logging.
 */
package cn.jalroren.axchat.im.websocket

internal suspend fun IMSocket.collectWebSocketStatus() {
    webSocketStatus.collect(StatusLogger)
}
