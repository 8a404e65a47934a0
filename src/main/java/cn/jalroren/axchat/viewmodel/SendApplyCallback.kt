/*
 * Turns the send-apply response into two plain callbacks, ignoring the JSON payload so callers
 * learn only success or failure.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

internal class SendApplyCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (e: DDOkHttpException?) -> Unit,
) : ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        // Inherited handling runs first, then the caller's lambda.
        super.onFail(e)
        onFailure.invoke(e)
    }

    override fun onSuccess(data: JSONObject?) {
        onSuccess.invoke()
    }
}
