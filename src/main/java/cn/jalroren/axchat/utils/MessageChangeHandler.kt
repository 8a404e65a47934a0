/*
 * Function value that writes each new text into the shared message state.
 */
package cn.jalroren.axchat.utils

import androidx.compose.runtime.MutableState

internal class MessageChangeHandler(
    private val message: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        message.value = it
    }
}
