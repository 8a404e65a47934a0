/*
 * Callable object that sets the shared showMore state to false each time it is invoked.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState

class ToolBarDismissMore(private val showMore: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMore.value = false
    }
}
