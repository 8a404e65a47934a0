/*
 * Each invoke returns a new Compose boolean state whose initial value is true.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object VideoPlayerShowController : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
