/*
 * Handles the Vivo UPS token registration result: return code 0 stores the token and resumes the
 * waiting coroutine with it, any other code resumes it with a failure carrying that code.
 */
package cn.jalroren.axchat.push.common

import android.content.Context
import com.vivo.push.ups.TokenResult
import com.vivo.push.ups.UPSRegisterCallback
import torrirex.PushStorage
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VivoTokenCallback(
    private val context: Context,
    private val continuation: CancellableContinuation<Result<String>>,
) : UPSRegisterCallback {
    override fun onResult(tokenResult: TokenResult) {
        if (tokenResult.returnCode == 0) {
            // "token" is the key requestVivoRegId checks to choose between registering and
            // querying the regId.
            PushStorage.writeVivoRegId(
                PushStorage.getVivoSp(context),
                "token",
                tokenResult.token
            )
            if (continuation.isActive) {
                continuation.resume(Result.success(tokenResult.token))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(Result.failure(Throwable("获取regId失败${tokenResult.returnCode}")))
            }
        }
    }
}
