/*
 * onCloseHandler's callback, which tries to emit OnLost on webSocketStatus with a new Throwable
 * that carries a fixed message.
 */
package cn.jalroren.axchat.im.websocket

private class EmitOnLostStatus(private val socket: IMSocket) : () -> Unit {
    override fun invoke() {
        socket.webSocketStatus.tryEmit(ConnectionState.OnLost(Throwable("已断开连接")))
    }

}

internal fun IMSocket.onCloseHandler(): () -> Unit = EmitOnLostStatus(this)
