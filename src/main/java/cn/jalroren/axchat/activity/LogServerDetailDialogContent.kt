/*
 * Shows an alert dialog that lists the log server's current connections, one per line. Dismissing
 * the dialog and pressing its close button both clear the shared flag that keeps it visible.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.logger.LogServer

@Composable
private fun AnimatedVisibilityScope.LogServerDetailDialogContent(
    showLogServerDetailDialog: MutableState<Boolean>
) {
    AlertDialog(
        onDismissRequest = DismissDetailDialogAction(showLogServerDetailDialog),
        confirmButton = { DetailDialogConfirmButton(showLogServerDetailDialog) },
        text = {
            Text(
                LogServer.connectionList.joinToString("\n") {
                    // Each entry is shown only as the string form of its keys.
                    it.keys.toString()
                }
            )
        }
    )
}
