/*
 * Builds the EmotionsEditText used as the chat input box, as a view factory taking a Context. Its
 * listeners mirror the view's focus into the activity's _inputBarFocusState. It is limited to one
 * to five lines, its text is copied into valueState, and the view is stored in shared state.
 */
package cn.jalroren.axchat.activity.message

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.MutableState

import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

import torrirex.EmoticonsEditTextUtils

class EmotionsEditTextFactory(
    private val activity: ChatActivityNew,
    private val valueState: MutableState<String>,
    private val emotionsEditText: MutableState<EmotionsEditText?>
) : (Context) -> EmotionsEditText {
    override fun invoke(context: Context): EmotionsEditText {
        val emotionsEdit = EmotionsEditText(
            context
        )
        // Touching an unfocused box makes it focusable again, undoing what the panel actions
        // switch off. Returning false lets the view still handle the touch.
        emotionsEdit.setOnTouchListener { v, event ->
            if (!v.isFocused) {
                emotionsEdit.isFocusable = true
                emotionsEdit.isFocusableInTouchMode = true
            }
            activity._inputBarFocusState.value = if (v.isFocused) ChatFocusState.HasFocus else ChatFocusState.ClearFocus
            false
        }
        EmoticonsEditTextUtils.initEmoticonsEditText(emotionsEdit)
        emotionsEdit.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Keeps the focus state in step when focus changes without a touch.
        emotionsEdit.setOnFocusChangeListener { _, hasFocus ->
            activity._inputBarFocusState.value = if (hasFocus) ChatFocusState.HasFocus else ChatFocusState.ClearFocus
        }
        emotionsEdit.minLines = 1
        emotionsEdit.maxLines = 5
        emotionsEdit.addTextChangedListener(InputTextWatcher(valueState))
        emotionsEditText.value = emotionsEdit
        return emotionsEditText.value!!
    }
}
