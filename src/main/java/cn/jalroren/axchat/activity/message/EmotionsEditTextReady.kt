/*
 * Stores the given input view and asks for full-screen editing once it shows five or more lines,
 * so a lineCount of 5 gives true.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState

import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

class EmotionsEditTextReady(
    private val emotionsEditText: MutableState<EmotionsEditText?>,
    private val showFullScreenEdit: MutableState<Boolean>
) : (EmotionsEditText) -> Unit {
    override fun invoke(it: EmotionsEditText) {
        emotionsEditText.value = it
        showFullScreenEdit.value = it.lineCount >= 5
    }
}
