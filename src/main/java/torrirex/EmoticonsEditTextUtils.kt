package torrirex

import android.text.InputType
import android.widget.EditText

/**
 * Readies the chat input field for text with emoticon tokens: multi-line text and no underline of
 * its own (the input bar draws the field's background).
 */
object EmoticonsEditTextUtils {
    @JvmStatic
    fun initEmoticonsEditText(editText: EditText) {
        editText.background = null
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
