/*
 * Closes the input dialog by clearing its visibility flag, without saving the edited text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class InputDialogDismissAction(
    private val showInputDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInputDialog.value = false
    }
}
