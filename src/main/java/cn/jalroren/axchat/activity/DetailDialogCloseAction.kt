/*
 * Closes the log server detail dialog by setting its shared visibility flag to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class DetailDialogCloseAction(
    private val showLogServerDetailDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogServerDetailDialog.value = false
    }
}
