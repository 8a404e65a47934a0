/*
 * Turns the HTTP client's callback into a resumed coroutine. A successful reply is logged and
 * resumes the waiting push registration, while a failure is only logged.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PushRegisterCallback(private val continuation: CancellableContinuation<JSON?>) :
    ResponseCallback<JSON> {
    override fun onFail(e: DDOkHttpException?) {
        LogServer.error("注册Push失败:$e")
    }

    override fun onSuccess(data: JSON?) {
        // Skips resuming a continuation that is cancelled or already resumed.
        if (continuation.isActive) {
            LogServer.debug("pushRegister", data?.toJSONString() ?: "")
            continuation.resume(data)
        }
    }
}
