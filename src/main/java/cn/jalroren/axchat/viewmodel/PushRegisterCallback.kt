/*
 * Resumes a suspended coroutine with the push server's registration reply on success. Failures are
 * logged only and never resume the continuation, so the waiting caller stays suspended.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PushRegisterCallback(private val continuation: CancellableContinuation<JSON?>) : ResponseCallback<JSON> {
  override fun onFail(e: DDOkHttpException?) {
    LogServer.error("注册Push失败:$e")
  }

  override fun onSuccess(data: JSON?) {
    // Resume is attempted only while the continuation is still active, so a cancelled or completed
    // continuation is left alone.
    if (continuation.isActive) {
      LogServer.debug("pushRegister", data?.toJSONString() ?: "")
      continuation.resume(data)
    }
  }
}
