/*
 * Each call supplies a new Compose long state that starts at zero.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

internal object BackgroundTimeFactory : () -> MutableLongState {
    override fun invoke(): MutableLongState = mutableLongStateOf(0L)
}
