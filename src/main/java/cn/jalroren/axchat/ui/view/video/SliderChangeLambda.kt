/*
 * Handles slider moves by flagging a drag in progress and storing the slider value and the
 * position it points to.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class SliderChangeLambda(
    private val inSlideProgress: MutableState<Boolean>,
    private val position: MutableFloatState,
    private val duration: MutableLongState,
    private val currentPosition: MutableLongState,
) : (Float) -> Unit {
    override fun invoke(float: Float) {
        inSlideProgress.value = true
        position.floatValue = float
        // The product is computed as a Float and then truncated, e.g. 0.25 times 60000 gives
        // 15000.
        currentPosition.value = (position.floatValue *
                duration.longValue).toLong()
    }
}
