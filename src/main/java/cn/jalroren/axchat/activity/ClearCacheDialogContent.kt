/*
 * Builds the clear-cache alert dialog. Its dismiss request, confirm button and dismiss button are
 * all tied to the shared showClearCacheDialog state, and its title comes from
 * ComposableSingletonsSettingActivityKt.lambda_3.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ClearCacheDialogContent(
    scope: AnimatedVisibilityScope,
    showClearCacheDialog: MutableState<Boolean>,
    activity: SettingActivityKt
) {
    AlertDialog(
        onDismissRequest = remember(showClearCacheDialog) {
            cn.jalroren.axchat.activity.ClearCacheDismiss(showClearCacheDialog)
        },
        confirmButton = {
            ClearCacheConfirm(activity, showClearCacheDialog)
        },
        dismissButton = {
            ClearCacheDismissButton(showClearCacheDialog)
        },
        title = ComposableSingletonsSettingActivityKt.lambda_3
    )

}
