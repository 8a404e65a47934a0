/*
 * Forwards each call to the onBackToMainMenu callback held by VoiceSpelling.
 */
package cn.jalroren.axchat.ui.view

private class BackToMainMenuAction(
    private val spelling: VoiceSpelling,
) : () -> Unit {
    override fun invoke() {
        spelling.onBackToMainMenu.invoke()
    }
}
