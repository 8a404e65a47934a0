/*
 * Commits the input dialog: it hides the dialog, then copies the edited text into the stored log
 * server state, even when that text is empty.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class InputDialogSaveAction(
    private val showInputDialog: MutableState<Boolean>,
    private val editLogServer: MutableState<String>,
    private val logServer: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showInputDialog.value = false
        logServer.value = editLogServer.value
    }
}
