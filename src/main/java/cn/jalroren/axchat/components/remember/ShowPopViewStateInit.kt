/*
 * Initial-value factory that returns a new MutableState holding false on each call, so every
 * holder starts with its own false state.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowPopViewStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
