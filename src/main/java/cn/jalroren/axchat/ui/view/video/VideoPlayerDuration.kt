/*
 * Every call creates a separate Compose long state holder whose starting value is zero.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

object VideoPlayerDuration : () -> MutableLongState {
    override fun invoke(): MutableLongState {
        return mutableLongStateOf(0)
    }
}
