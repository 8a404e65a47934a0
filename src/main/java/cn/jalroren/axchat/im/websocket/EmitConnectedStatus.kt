/*
 * onOpenHandler returns this callback, and each call tries to emit Connected on the socket's
 * webSocketStatus.
 */
package cn.jalroren.axchat.im.websocket

private class EmitConnectedStatus(private val socket: IMSocket) : () -> Unit {
    override fun invoke() {
        socket.webSocketStatus.tryEmit(ConnectionState.Connected)
    }

}

internal fun IMSocket.onOpenHandler(): () -> Unit = EmitConnectedStatus(this)
