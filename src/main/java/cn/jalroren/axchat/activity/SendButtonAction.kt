/*
 * Click callback that sends the held text through sendMsg, then empties the shared state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class SendButtonAction(
    private val sendMsg: (text: String) -> Unit,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        sendMsg(value.value)
        value.value = ""

    }
}
