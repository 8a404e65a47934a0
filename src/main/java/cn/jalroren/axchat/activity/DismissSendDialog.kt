/*
 * Same effect as CloseSendDialog: invoking it sets the shared send-dialog visibility state to
 * false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class DismissSendDialog(private val showSendDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showSendDialogDelegate.value = false
    }

}
