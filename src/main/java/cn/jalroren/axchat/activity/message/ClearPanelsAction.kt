package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.State

// Hides the emoji and function panels, clears input focus and toggles the audio panel.
class ClearPanelsAction(
    private val activity: ChatActivityNew,
    private val audioVisibleState: State<PanelVisibility>
) : () -> Unit {
    override fun invoke() {
        activity._emojiVisibleState.value = PanelVisibility.Hide
        activity._funcVisibleState.value = PanelVisibility.Hide
        activity._inputBarFocusState.value = ChatFocusState.ClearFocus
        // Any state other than Hide counts as shown and flips to Hide; only Hide flips to Show.
        activity._audioVisibleState.value = if (audioVisibleState.value is PanelVisibility.Hide) {
            PanelVisibility.Show
        } else {
            PanelVisibility.Hide
        }
    }
}
