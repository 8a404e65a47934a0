/*
 * Renders the input dialog's save button, labelled "save"; clicking it hides the dialog and copies
 * the edited text into the log server state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun InputDialogSaveButton(
    showInputDialog: MutableState<Boolean>,
    editLogServer: MutableState<String>,
    logServer: MutableState<String>
) {
    TextButton(
        onClick = InputDialogSaveAction(showInputDialog, editLogServer, logServer),
        content = { Text("保存") }
    )
}
