package cn.jalroren.axchat.im.websocket

import kotlinx.coroutines.CoroutineScope

private class InitWebSocketClient(private val socket: IMSocket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // webSocketClient is read when the coroutine runs; if it is null then, nothing happens.
        socket.webSocketClient?.init()
    }

}
