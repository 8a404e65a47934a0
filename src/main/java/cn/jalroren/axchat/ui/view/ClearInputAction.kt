/*
 * Resets the spelling state, then clears the input text box.
 */
package cn.jalroren.axchat.ui.view

class ClearInputAction(
    private val spelling: VoiceSpelling
) : () -> Unit{

    override fun invoke() {
        spelling.reset()
        // 清空输入框
        spelling.onClearInputText()
    }
}
