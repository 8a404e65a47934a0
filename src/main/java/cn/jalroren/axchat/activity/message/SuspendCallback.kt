/*
 * Turns a conversation request callback into a coroutine result by mapping the JSON response to
 * ConversationInfo.
 */
package cn.jalroren.axchat.activity.message

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SuspendCallback(private val continuation: CancellableContinuation<ConversationInfo?>) :
    ResponseCallback<JSONObject> {
    /**
     * Failure resumes with null and is not logged.
     */
    override fun onFail(e: DDOkHttpException?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onSuccess(t: JSONObject?) {
        // Resumes only while active. A null body yields a null ConversationInfo.
        if (continuation.isActive) {
            val conversationInfo = t?.toJavaObject(ConversationInfo::class.java)
            continuation.resume(conversationInfo)
        }
    }
}
