/*
 * Matches an ImMessage to the given ChatBody when their cid values are equal, for use as a
 * predicate.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.model.ChatBody
import torrirex.ImMessage

/**
 * 聊天消息id匹配器
 */
class ChatBodyCidMatcher(private val chatBody: ChatBody) : (ImMessage) -> Boolean {
	override fun invoke(chatItem: ImMessage): Boolean {
		return chatItem.cid == chatBody.cid
	}
}
