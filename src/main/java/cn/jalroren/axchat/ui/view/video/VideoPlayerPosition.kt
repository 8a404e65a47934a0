/*
 * Every call yields a separate Compose float state holder that starts at 0f.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

object VideoPlayerPosition : () -> MutableFloatState {
    override fun invoke(): MutableFloatState {
        return mutableFloatStateOf(0f)
    }
}
