/*
 * Function object that appends the given text to the current emotion edit text, doing nothing
 * while the state holds null.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

internal class AppendEmotionText(
    private val emotionsEditText: MutableState<EmotionsEditText?>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        emotionsEditText.value?.append(text)
    }
}
