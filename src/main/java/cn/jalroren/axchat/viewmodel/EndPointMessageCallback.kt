/*
 * Resumes the coroutine that EndPointLoginMessage suspends on, at most once because of the
 * isActive checks, so later messages, or callbacks after cancellation, are dropped; onFailure
 * still runs on every error.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import torrirex.SocketMessageListener
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class EndPointMessageCallback(
    private val continuation: CancellableContinuation<Serializable?>,
    private val onFailure: (DDOkHttpException) -> Unit
) : SocketMessageListener {
    override fun onError(e: Throwable?) {
        if (continuation.isActive) {
            // The error itself is handed back as the result value
            continuation.resume(e)
        }
        onFailure(DDOkHttpException("建立websocket连接失败"))
    }

    override fun onMessage(s: String?) {
        // Null or empty messages are skipped, so the caller keeps waiting for a real reply.
        if (!s.isNullOrEmpty() && continuation.isActive) {
            continuation.resume(s)
        }
    }
}
