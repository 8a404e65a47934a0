/*
 * Handles the reply to a device registration request by building a status string: on failure it
 * holds the exception's stack trace, and on success the reply as JSON text.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class DeviceRegisterCallback : ResponseCallback<JSONObject> {
  override fun onFail(e: DDOkHttpException) {
    val exp = e.stackTraceToString()
    // The message is built but not output anywhere
    "注册设备失败 $exp"
  }

  override fun onSuccess(data: JSONObject?) {
    "注册设备成功 ${data?.toJSONString()}"
  }
}
