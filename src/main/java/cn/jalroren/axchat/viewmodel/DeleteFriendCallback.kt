/*
 * Adapts a success lambda and a failure lambda to ResponseCallback for friend deletion, ignoring
 * the response body.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class DeleteFriendCallback(
    private val successCallback: () -> Unit,
    private val failureCallback: (DDOkHttpException?) -> Unit
) :
    ResponseCallback<JSONObject?> {

    override fun onFail(e: DDOkHttpException?) {
        // Inherited failure handling runs before the caller's lambda receives the exception, which
        // may be null.
        super.onFail(e)
        failureCallback(e)
    }

    override fun onSuccess(param: JSONObject?) {
        successCallback()
    }

}
