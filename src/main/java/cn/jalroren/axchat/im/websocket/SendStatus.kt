package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody

/**
 * 消息发送状态
 *
 */
sealed class SendStatus {
	/**
	 * 初始化状态
	 */
	data object Init : SendStatus()

	/**
	 * 上传文件中
	 * progress进度值
	 */
	data class Uploading(val progress: Float, val chatBody: ChatBody) : SendStatus()

	/**
	 * 发送中状态
	 */
	data class Sending(val chatBody: ChatBody) : SendStatus()

	/**
	 * 已发送状态
	 */
	data class Sent(val chatBodyStr: String) : SendStatus()

	/**
	 * 发送失败
	 * reason失败原因
	 */
	data class Failure(val reason: Throwable, val chatBody: ChatBody?) : SendStatus()
}
