/*
 * Suspends for 500 ms, then sets the shared consent state to Requesting; cancelling the calling
 * coroutine during the wait skips the update.
 */
package cn.jalroren.axchat.utils

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RequestPermissionDelay(private val state: MutableState<ConsentState?>) {
    /**
     * 延迟一下, 再请求权限
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500)
        state.value = ConsentState.Requesting
    }
}
