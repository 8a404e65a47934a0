/*
 * Resumes a suspended coroutine with the regId from the Vivo client's query, or with a failure
 * when the query fails or returns null; requestVivoRegId uses it when a token is already stored.
 */
package cn.jalroren.axchat.push.common

import com.vivo.push.listener.IPushQueryActionListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VivoRegIdCallback(
    private val continuation: CancellableContinuation<Result<String>>,
) : IPushQueryActionListener {
    override fun onFail(code: Int?) {
        if (continuation.isActive) {
            continuation.resume(
                Result.failure(
                    Throwable("获取regId失败")
                )
            )
        }
    }

    override fun onSuccess(regId: String?) {
        // Only null is a failure; an empty string resumes as success.
        if (regId == null) {
            if (continuation.isActive) {
                continuation.resume(
                    Result.failure(
                        Throwable("获取regId失败")
                    )
                )
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(
                    Result.success(regId)
                )
            }
        }
    }
}
