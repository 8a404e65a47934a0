/*
 * Sets the shared showPopView state to false, and any composable reading that state recomposes.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState

class ShowPopViewFalseAction(private val showPopView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopView.value = false
    }
}
