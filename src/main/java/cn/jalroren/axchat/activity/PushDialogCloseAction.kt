/*
 * A function object that sets the shared showPushDialog state to false when invoked.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

class PushDialogCloseAction(
    private val showPushDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPushDialog.value = false
    }
}
