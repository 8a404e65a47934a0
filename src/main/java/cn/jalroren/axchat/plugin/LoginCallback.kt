/*
 * Forwards a login response to the plugin callback: a non-null JSON result becomes success, a null
 * result becomes a fixed error, and a failure passes its message text.
 */
package cn.jalroren.axchat.plugin

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback
import torrirex.ResponseCallback

class LoginCallback(private val callBack: PluginCallback?): ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        callBack?.onFailure(
            e?.message.toString()
        )
    }

    override fun onSuccess(
        obj: JSONObject?
    ) {
        obj?.let { callBack?.onSuccess(it) } ?: callBack?.onFailure("获取用户信息失败")

    }
}
