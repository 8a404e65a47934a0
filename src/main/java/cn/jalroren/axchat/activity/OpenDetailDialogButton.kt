/*
 * Renders a text button labelled "details" whose click sets the shared flag to true, which opens
 * the log server detail dialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun OpenDetailDialogButton(showLogServerDetailDialog: MutableState<Boolean>) {
    TextButton(
        onClick = OpenDetailDialogAction(showLogServerDetailDialog),
        content = { Text("详情") }
    )
}
