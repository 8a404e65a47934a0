/*
 * Adapts a friend-apply response to two plain lambdas: a failure runs the interface's default
 * onFail first and then passes the exception on, while a success ignores the response body.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class ApplyCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (DDOkHttpException?) -> Unit
) : ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        onFailure(e)
    }

    override fun onSuccess(obj: JSONObject?) {
        onSuccess()
    }
}
