/*
 * Turns the callback-based user-info request into a suspend call, then passes the resulting status
 * object to the given block.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.UserClientKt

import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitUserStatus(conversation: ConversationInfo, block: (JSONObject) -> Unit) {
    val await = suspendCancellableCoroutine<JSONObject> { continuation ->
        UserClientKt.getUserInfo(conversation.toId, UserStatusCallback(continuation))
    }
    block(await)
}
