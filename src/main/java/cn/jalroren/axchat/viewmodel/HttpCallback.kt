package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import torrirex.ResponseCallback

/**
 * A ResponseCallback made of two blocks (used by MyGroupViewModel): ok gets the
 * list, err the failure.
 */
class HttpCallback(
    private val ok: (JSONArray?) -> Unit,
    private val err: (DDOkHttpException?) -> Unit,
) : ResponseCallback<JSONArray> {
    override fun onSuccess(data: JSONArray?) = ok(data)

    override fun onFail(e: DDOkHttpException) = err(e)
}
