/*
 * Forwards each received string to the onInputFinalText callback held by VoiceSpelling.
 */
package cn.jalroren.axchat.ui.view

private class FinalTextHandler(
    private val spelling: VoiceSpelling,
) : (String) -> Unit {
    override fun invoke(it: String) {
        spelling.onInputFinalText.invoke(it)
    }
}
