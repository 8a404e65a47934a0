/*
 * Adapts the callback-based conversation request to a suspended caller, resuming it only with a
 * ConversationInfo value.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.im.util.http.DDOkHttpException

import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo
import torrirex.ResponseCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ConversationFetchCallback(private val c: CancellableContinuation<ConversationInfo>, private val toId: String, private val type: String) : ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // A failure yields a record holding only the requested id and type. The isActive check
        // skips a continuation that is cancelled or already resumed.
        if (c.isActive) {
            c.resume(
                ConversationInfo().apply {
                    this.toId = this@ConversationFetchCallback.toId
                    conversationType = this@ConversationFetchCallback.type
                }
            )
        }
    }

    override fun onSuccess(response: JSONObject?) {
        // The apply binds only to the fallback, so a parsed response keeps whatever id and type it
        // carried.
        val conver = response?.toJavaObject(ConversationInfo::class.java) ?: ConversationInfo()
            .apply {
                this.toId = this@ConversationFetchCallback.toId
                conversationType = this@ConversationFetchCallback.type
            }
        if (c.isActive) c.resume(conver)
    }
}
