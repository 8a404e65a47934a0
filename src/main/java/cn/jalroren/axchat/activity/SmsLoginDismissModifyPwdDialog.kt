/*
 * Callback with no arguments that hides the modify-password dialog by setting its shared
 * visibility flag to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

class SmsLoginDismissModifyPwdDialog(
    private val showModifyPwdDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showModifyPwdDialog.value = false
    }
}
