/*
 * Clears the controller-visibility flag after about five seconds.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideControllerAfterDelay(
    showController: MutableState<Boolean>
) {
    // If the coroutine is cancelled during the wait, the flag is never cleared.
    repeat(5) {
        delay(1000)
    }
    showController.value = false
}
