package cn.jalroren.axchat.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/**
 * The keyboard's send action of the web page's input bar: sends the trimmed text, as the bar's
 * send button does, and empties the field. Blank text is not sent.
 */
internal class WebViewInputSend(
    private val sendMsg: (String) -> Unit,
    private val value: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val t = value.value.trim()
        if (t.isNotEmpty()) {
            sendMsg(t)
            value.value = ""
        }
    }
}
