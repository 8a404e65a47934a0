package cn.jalroren.axchat.im.websocket

sealed class ConnectionState {
    data object Init : ConnectionState()
    data class OnLost(val reason: Throwable) : ConnectionState()
    data object Connected : ConnectionState()
    data object Connecting : ConnectionState()
}

/** The name the main screen gives the socket states. */
typealias SocketStatus = ConnectionState
