/*
 * Hides the detail dialog on dismissal by setting its shared visibility flag to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class DismissDetailDialogAction(
    private val showLogServerDetailDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogServerDetailDialog.value = false
    }
}
