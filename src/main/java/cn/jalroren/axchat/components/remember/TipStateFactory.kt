/*
 * Creates a new mutable String state holding an empty string on each invocation.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal
object TipStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
