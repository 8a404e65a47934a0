/*
 * Toggles the emoji panel. It first hides the software keyboard and makes the input box
 * unfocusable, so the box cannot take focus back by itself. The touch listener in
 * EmotionsEditTextFactory makes it focusable again.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

class HideEmojiPanelAction(
    private val controller: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val activity: ChatActivityNew,
    private val emotionsEditText: MutableState<EmotionsEditText?>,
    private val emojiVisibleState: State<PanelVisibility>
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        emotionsEditText.value?.isFocusable = false
        emotionsEditText.value?.isFocusableInTouchMode = false
        focusManager.clearFocus(true)
        // Showing the emoji panel also hides the audio and function panels so they are not shown
        // together. Calling again while the panel is shown just hides it.
        activity._emojiVisibleState.value = if (emojiVisibleState.value is PanelVisibility.Hide) {
            activity._audioVisibleState.value = PanelVisibility.Hide
            activity._funcVisibleState.value = PanelVisibility.Hide
            PanelVisibility.Show
        } else {
            PanelVisibility.Hide
        }
    }
}
