/*
 * Three socket states, Open, Close and Init, each a singleton object.
 */
package cn.jalroren.axchat.im.websocket

sealed class SocketState {
	data object Open : SocketState()
	data object Close : SocketState()
	data object Init : SocketState()
}
