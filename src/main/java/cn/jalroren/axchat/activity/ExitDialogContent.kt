/*
 * Shows the sign-out confirmation dialog, driven by a MutableState<Boolean> flag that the caller
 * owns. Confirming and dismissing from outside both hand that same flag to ExitDialogConfirmAction
 * and ExitDialogDismissAction.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// ExitDialog 内容
@Composable
internal fun AnimatedVisibilityScope.ExitDialogContent(showExitDialog: MutableState<Boolean>) {
    AlertDialog(
        onDismissRequest = ExitDialogDismissAction(showExitDialog),
        confirmButton = {
            TextButton(onClick = ExitDialogConfirmAction(showExitDialog)) {
                Text("确定")
            }
        },
        dismissButton = {
            TextButton(onClick = { showExitDialog.value = false }) {
                Text("取消")
            }
        },
        text = { Text("是否确认退出该账号？") },
    )
}
