/*
 * Turns the Honor SDK's asynchronous token request into a Result for a suspended coroutine; SDK
 * errors and null or empty tokens both resume it with a failure.
 */
package cn.jalroren.axchat.push.common

import com.hihonor.push.sdk.HonorPushCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HonorTokenCallback(
    private val continuation: CancellableContinuation<Result<String>>,
) : HonorPushCallback<String> {
    override fun onFailure(code: Int, message: String?) {
        // Skipping when inactive avoids resuming a cancelled or already resumed continuation.
        if (continuation.isActive) {
            continuation.resume(Result.failure(Throwable("获取token失败,$code ${message}")))
        }
    }

    override fun onSuccess(token: String?) {
        if (continuation.isActive) {
            if (token.isNullOrEmpty()) {
                continuation.resume(Result.failure(Throwable("获取token失败,token为空")))
            } else {
                continuation.resume(Result.success(token))
            }
        }
    }
}
