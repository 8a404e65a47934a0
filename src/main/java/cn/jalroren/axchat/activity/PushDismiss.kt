/*
 * Dismiss handler for the push dialog; invoking it sets showPushDialog to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

class PushDismiss(
    private val showPushDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPushDialog.value = false
    }
}
