package cn.jalroren.axchat.im.websocket

private class EmitConnectingStatus(private val socket: IMSocket) : () -> Unit {
    override fun invoke() {
        // The result of tryEmit is ignored, so a rejected update is not retried.
        socket.webSocketStatus.tryEmit(ConnectionState.Connecting)
    }

}

/** Also used after an error, when the client tries again. */
internal fun IMSocket.onErrorHandler(): () -> Unit = EmitConnectingStatus(this)
