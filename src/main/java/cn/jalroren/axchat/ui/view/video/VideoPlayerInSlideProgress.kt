/*
 * Each invoke returns a new Compose boolean state whose initial value is false.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object VideoPlayerInSlideProgress : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
