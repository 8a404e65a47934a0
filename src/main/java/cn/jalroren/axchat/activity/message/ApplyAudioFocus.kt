package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import cn.jalroren.axchat.logger.LogServer

fun applyAudioFocus(
    focusManager: FocusManager,
    inputBarFocusState: State<FocusState2>,
    audioFocusState: State<FocusState2>
) {
    LogServer.debug("ChatActivityNew", "audioFocusState :${inputBarFocusState.value}")
    // Only ClearFocus acts, dropping focus by force; HasFocus and every other state change
    // nothing.
    when (audioFocusState.value) {
        FocusState2.ClearFocus -> focusManager.clearFocus(true)
        FocusState2.HasFocus -> return
        else -> return
    }
}
