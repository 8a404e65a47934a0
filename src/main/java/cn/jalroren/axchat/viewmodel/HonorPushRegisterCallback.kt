/*
 * Passes a push-registration HTTP reply back to a suspended coroutine. On success the reply is
 * logged and the waiting continuation is resumed with it. On failure the error is only logged, and
 * the continuation is never resumed.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HonorPushRegisterCallback(private val continuation: CancellableContinuation<JSON?>) : ResponseCallback<JSON> {
  override fun onFail(e: DDOkHttpException?) {
    LogServer.error("注册Push失败:$e")
  }

  override fun onSuccess(data: JSON?) {
    // Once the continuation is cancelled or already resumed, isActive is false, so neither the
    // logging nor the resume happens.
    if (continuation.isActive) {
      LogServer.debug("pushRegister", data?.toJSONString() ?: "")
      continuation.resume(data)
    }
  }
}
