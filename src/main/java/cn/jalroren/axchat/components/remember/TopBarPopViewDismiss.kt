/*
 * Closes the popup by setting the shared showPopView state to false when invoked.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState

class TopBarPopViewDismiss(private val showPopView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopView.value = false
    }
}
