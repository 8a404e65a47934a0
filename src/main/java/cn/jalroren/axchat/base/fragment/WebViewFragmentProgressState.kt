/*
 * Each call creates a new Compose float state initialised to 0, never shared.
 */
package cn.jalroren.axchat.base.fragment

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

object WebViewFragmentProgressState: () -> MutableFloatState {
    override fun invoke(): MutableFloatState = mutableFloatStateOf(0f)
}
