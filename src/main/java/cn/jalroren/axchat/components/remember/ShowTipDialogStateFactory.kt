/*
 * Creates a new mutable Boolean state set to false each time it is invoked.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal
object ShowTipDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
