/*
 * Turns the current consent state into callbacks. Agreement reports true once, refusal reports
 * false each time it is seen, a partial grant calls onPartial and logs it, and Requesting or null
 * does nothing.
 */
package cn.jalroren.axchat.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.CoroutineScope

private suspend inline fun CoroutineScope.handleConsent(
    isOpenBrowser: Boolean,
    onCancel: suspend CoroutineScope.(Boolean) -> Unit,
    onPartial: () -> Unit,
    state: State<ConsentState?>,
    isAgree: MutableState<Boolean>
) {
    if (isOpenBrowser) return
    when (state.value) {
        is ConsentState.Requesting -> {}
        is ConsentState.OnAgree -> {
            // Only report the first agreement
            if (!isAgree.value) {
                // Set before invoking, so a repeat pass while onCancel is suspended cannot report
                // agreement twice.
                isAgree.value = true
                onCancel.invoke(this, true)
            }
        }

        is ConsentState.OnRefuse -> {
            onCancel.invoke(this, false)
        }

        is ConsentState.Partial -> {
            onPartial.invoke()
            LogServer.debug("permissionTip", "权限部分同意")
        }

        else -> {}
    }
}
