/*
 * Callback that hides the send dialog by setting its shared visibility state to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class CloseSendDialog(private val showSendDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showSendDialogDelegate.value = false
    }

}
