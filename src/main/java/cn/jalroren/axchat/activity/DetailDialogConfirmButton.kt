/*
 * Renders the detail dialog's confirm button, labelled "close", whose click hides the dialog by
 * clearing the shared visibility flag.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DetailDialogConfirmButton(showLogServerDetailDialog: MutableState<Boolean>) {
    TextButton(
        onClick = DetailDialogCloseAction(showLogServerDetailDialog),
        content = { Text("关闭") }
    )
}
