/*
 * Reacts to the input bar's focus state. Clearing drops Compose focus, the emotion edit text's own
 * focus and the soft keyboard together. Gaining focus calls the activity's hideAllBottom. Any
 * other state does nothing.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

fun applyInputFocus(
    focusManager: FocusManager,
    imeManager: SoftwareKeyboardController?,
    activity: ChatActivityNew,
    inputBarFocusState: State<ChatFocusState>,
    emotionsEditText: MutableState<EmotionsEditText?>
) {
    LogServer.debug("ChatActivityNew", "inputFocusState :${inputBarFocusState.value}")
    when (inputBarFocusState.value) {
        ChatFocusState.ClearFocus -> {
            focusManager.clearFocus(true)
            // Skipped while the edit text has not been set.
            emotionsEditText.value?.clearFocus()
            // When no keyboard controller is available, the keyboard is left as it is.
            imeManager?.hide()
        }
        ChatFocusState.HasFocus -> {
            activity.hideAllBottom()
        }
        else -> return
    }
}
