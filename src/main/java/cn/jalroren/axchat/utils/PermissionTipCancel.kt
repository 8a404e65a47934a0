/*
 * Runs the agree or refuse callback, then removes the shared compose view from the window manager
 * and cancels the scope.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PermissionTipCancel(
    private val onAgree: () -> Unit,
    private val onRefuse: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope, isAgree: Boolean) {
        if (isAgree) onAgree.invoke()
        else onRefuse.invoke()

        // If removeView throws, the scope is not cancelled and only a debug log is written.
        try {
            PermissionUtilsKt.windowManager?.removeView(PermissionUtilsKt.composeView)
            scope.cancel()
        } catch (e: Throwable) {
            LogServer.debug("permissionTip", e.message ?: "")
        }
    }
}
