/*
 * Callback with no arguments that hides the modify-password dialog by setting the shared
 * visibility flag it was given to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

class SmsLoginDismissModifyPwdDialogFromDialog(
        private val showModifyPwdDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showModifyPwdDialog.value = false
    }
}
