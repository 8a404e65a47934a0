/*
 * Creates a new Compose MutableState<Boolean> starting at false; each invoke returns a separate
 * state object.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ExitDialogStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
