/*
 * Keyboard-action callback doing the same send-then-clear as the button action; the scope argument
 * goes unused.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class SendKeyboardAction(
    private val sendMsg: (text: String) -> Unit,
    private val value: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        sendMsg(value.value)
        // Clearing after the call means sendMsg still receives the typed text.
        value.value = ""
    }
}
