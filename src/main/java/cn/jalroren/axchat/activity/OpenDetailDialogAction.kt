/*
 * Opens the log server detail dialog by setting its shared visibility flag to true.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class OpenDetailDialogAction(
    private val showLogServerDetailDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogServerDetailDialog.value = true
    }
}
