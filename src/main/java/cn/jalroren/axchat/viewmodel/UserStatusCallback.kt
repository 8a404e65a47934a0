/*
 * Completes the pending user-info coroutine with a non-null object: the "userStatus" field on
 * success, or an empty JSONObject on failure or when that field is missing.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException

import com.alibaba.fastjson.JSONObject

import torrirex.ResponseCallback

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

internal class UserStatusCallback(private val continuation: CancellableContinuation<JSONObject>): ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // isActive is false once the continuation is cancelled or completed, and then no resume is
        // attempted.
        if (continuation.isActive)
            continuation.resume(JSONObject())
    }

    override fun onSuccess(obj: JSONObject?) {
        val userStatus = obj?.getJSONObject("userStatus")
        if (continuation.isActive)
            continuation.resume(userStatus?: JSONObject())
    }
}
