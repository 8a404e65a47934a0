/*
 * Wraps a Boolean MutableState as a dialog visibility setter, passing each value and the state to
 * messageMainContentSetShowDialog.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState

class ShowDialogSetter(
    private val showDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke( visible: Boolean) {
        messageMainContentSetShowDialog(showDialog, visible)
    }
}
