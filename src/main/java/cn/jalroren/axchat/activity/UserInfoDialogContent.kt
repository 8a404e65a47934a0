/*
 * Shows an alert whose title reports a wrong user id. Its only way out is the confirm button,
 * which finishes the activity, because DismissNoOp ignores outside taps and back presses.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.DialogContent(activity: UserInfoActivityKt) {
    AlertDialog(
        onDismissRequest = DismissNoOp,
        confirmButton = {
            DialogButtonContent(activity)
        },
        title = { Text(text = "用户id错误") }
    )
}
