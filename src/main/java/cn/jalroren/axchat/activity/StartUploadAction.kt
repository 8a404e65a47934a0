/*
 * Switches from the send dialog to the progress dialog through shared state. It shows the progress
 * dialog first, then hides the send dialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class StartUploadAction(
    private val showProcessDialogDelegate: MutableState<Boolean>,
    private val showSendDialogDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showProcessDialogDelegate.value = true
        showSendDialogDelegate.value = false
    }

}
