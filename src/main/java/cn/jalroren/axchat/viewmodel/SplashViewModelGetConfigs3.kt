/*
 * Adapts a two-argument success callback to onSuccess, forwarding data and dropping the raw
 * object.
 */
package cn.jalroren.axchat.viewmodel

import com.alibaba.fastjson.JSONObject

class SplashViewModelGetConfigs3(private val onSuccess: (JSONObject) -> Unit) :
    (JSONObject, JSONObject) -> Unit {
    override fun invoke(data: JSONObject, raw: JSONObject) {
        onSuccess.invoke(data)
    }

}
