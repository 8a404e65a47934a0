/*
 * Flips the shared Boolean state on each call, so alternating calls show and hide the controller.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableState

@Suppress("METHOD_OVERRIDE", "unused")
class ToggleControllerAction(private val showController: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        showController.value = !showController.value
    }

}
