/*
 * Renders the push dialog's close button, whose click sets showPushDialog to false through
 * PushDialogCloseAction.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun PushDialogCloseButton(
    showPushDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = remember(showPushDialog) {
            cn.jalroren.axchat.activity.PushDialogCloseAction(showPushDialog)
        },
        content = ComposableSingletonsSettingActivityKt.lambda_5
    )

}
