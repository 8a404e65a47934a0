/*
 * Drops Compose focus when the audio focus state asks for it; every other state returns without
 * touching focus.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import cn.jalroren.axchat.logger.LogServer

fun applyAudioFocus(
    focusManager: FocusManager,
    inputBarFocusState: State<ChatFocusState>,
    audioFocusState: State<ChatFocusState>
) {
    LogServer.debug("ChatActivityNew", "audioFocusState :${inputBarFocusState.value}")
    when (audioFocusState.value) {
        // Passing true forces the clear even if the focused node would otherwise keep it.
        ChatFocusState.ClearFocus -> focusManager.clearFocus(true)
        ChatFocusState.HasFocus -> return
        else -> return
    }
}
