/*
 * Callback that only hides the exit dialog by setting its shared flag to false.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.MutableState

class DismissDoubleThouchExitDialog(private val showDoubleExitDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDoubleExitDialog.value = false
    }
}
