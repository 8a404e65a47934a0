/*
 * Collects the entries of allPermissions that the activity still lacks. It either marks consent at
 * once or launches a system request for just those entries. Before a request is launched, a new
 * requestingJob running awaitPermissionTimeout is started in this scope.
 */
package cn.jalroren.axchat.utils

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.jalroren.axchat.logger.LogServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.requestPermissionAsStateBody(
    activity: ComponentActivity,
    state: MutableState<ConsentState>,
    activityResult: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    allPermissions: State<List<String>>
){
    val request = mutableListOf<String>()
    allPermissions.value.forEach {
        val isNot = PermissionUtilsKt.notHavePermission(it, activity)
        if (isNot){
            request.add(it)
            LogServer.debug("requestPermissionAsState", "add $it ")
        }
    }
    // This runs before the branch, so a job from an earlier call is cancelled even when nothing
    // needs requesting.
    PermissionUtilsKt.requestingJob?.cancel()
    // The list is empty when every permission is held or allPermissions is empty. For example, []
    // gives OnAgree with no dialog.
    if (request.isEmpty()){
        state.value = ConsentState.OnAgree
    }else {
        PermissionUtilsKt.requestingJob = launch {
            awaitPermissionTimeout(state)
        }
        activityResult.launch(request.toTypedArray())
    }
}
