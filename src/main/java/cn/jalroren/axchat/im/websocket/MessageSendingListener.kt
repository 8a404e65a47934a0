/*
 * Holds a replaceable callback for SendStatus changes, which does nothing by default.
 */
package cn.jalroren.axchat.im.websocket

/**
 * 消息发送状态变更监听
 */
class MessageSendingListener {
	var status: (SendStatus) -> Unit = {}
}
