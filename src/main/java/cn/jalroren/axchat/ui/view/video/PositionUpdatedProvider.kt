/*
 * Function object that reads the Float state on each call, returning its latest value.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.State

@Suppress("METHOD_OVERRIDE", "unused")
class PositionUpdatedProvider(private val positionUpdated: State<Float>) : () -> Float {

    override fun invoke(): Float {
        return positionUpdated.value
    }

}
