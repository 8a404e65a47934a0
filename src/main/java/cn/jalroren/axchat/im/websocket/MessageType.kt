/*
 * Two message kinds, Text and File.
 */
package cn.jalroren.axchat.im.websocket

enum class MessageType {
	Text, File
}
