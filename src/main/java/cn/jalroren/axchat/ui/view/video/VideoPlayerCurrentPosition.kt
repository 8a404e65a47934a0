/*
 * Each invoke returns a new Compose long state set to zero, never a shared one.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

object VideoPlayerCurrentPosition : () -> MutableLongState {
    override fun invoke(): MutableLongState {
        return mutableLongStateOf(0)
    }
}
