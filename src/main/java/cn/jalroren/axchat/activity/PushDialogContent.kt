/*
 * Assembles the push-disable alert dialog. A dismiss request or the close button sets
 * showPushDialog to false, while the confirm button starts the plugin call. The title and body
 * come from lambda_6 and lambda_7, and pushEnabledText is passed through so the success path can
 * relabel the setting.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun PushDialogContent(
    scope: AnimatedVisibilityScope,
    showPushDialog: MutableState<Boolean>,
    activity: SettingActivityKt,
    pushEnabledText: MutableState<String>

) {
    AlertDialog(
        onDismissRequest = remember(showPushDialog) {
            cn.jalroren.axchat.activity.PushDismiss(showPushDialog)
        },
        confirmButton = {
            PushDialogConfirmButton(activity, pushEnabledText, showPushDialog)
        },
        dismissButton = {
            PushDialogCloseButton(showPushDialog)
        },
        title = ComposableSingletonsSettingActivityKt.lambda_6,
        text = ComposableSingletonsSettingActivityKt.lambda_7
    )

}
