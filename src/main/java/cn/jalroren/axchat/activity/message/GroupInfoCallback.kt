/*
 * Turns a callback-style group info request into a suspended coroutine result: the JSON body on
 * success, or null on failure.
 */
package cn.jalroren.axchat.activity.message

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupInfoCallback(private val continuation: CancellableContinuation<JSONObject?>) :
    ResponseCallback<JSONObject> {
    /**
     * Failure is logged with its stack trace and reported as null, which callers cannot tell apart
     * from a null success body.
     */
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // Only an active continuation is resumed, so a cancelled or finished caller is left alone.
        if (continuation.isActive) {
            LogServer.debug("ChatActivity", "获取群组信息失败${e?.stackTraceToString()}")
            continuation.resume(null)
        }
    }

    override fun onSuccess(t: JSONObject?) {
        if (continuation.isActive) {
            continuation.resume(t)
        }
    }
}
