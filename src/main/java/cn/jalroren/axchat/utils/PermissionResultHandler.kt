/*
 * Logs the map returned by a multiple-permission request, then checks each returned permission
 * again against the activity. It sets the shared consent state to OnAgree or OnRefuse, and on
 * refusal cancels PermissionUtilsKt.requestingJob.
 */
package cn.jalroren.axchat.utils

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

import cn.jalroren.axchat.logger.LogServer

class PermissionResultHandler(
    private val state: MutableState<ConsentState>,
    private val activity: ComponentActivity
) : Function1<Map<String, @JvmSuppressWildcards Boolean>, Unit> {
    override fun invoke(result: Map<String, Boolean>) {
        val mapped = result.map { (name, state) ->
            "$name ==> $state"
        }
        LogServer.debug("requestPermissionAsState", mapped.joinToString("\n"))
        // The decision comes from the live notHavePermission check, not from the booleans in the
        // map. An empty map gives false, which counts as agreement.
        val hasResult = result.keys.any {
            PermissionUtilsKt.notHavePermission(it, activity)
        }
        if (!hasResult) {
            state.value = ConsentState.OnAgree
        } else {
            state.value = ConsentState.OnRefuse
            // Cancels the job started alongside the request, if there is one.
            PermissionUtilsKt.requestingJob?.cancel()
        }
    }
}
