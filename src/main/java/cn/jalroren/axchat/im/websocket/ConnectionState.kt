package cn.jalroren.axchat.im.websocket

sealed class ConnectionState {
    data object Init : ConnectionState()
    data class OnLost(val reason: Throwable) : ConnectionState()
    data object Connected : ConnectionState()
    data object Connecting : ConnectionState()
}
