/*
 * Forwards the current keyboard UI state from Compose into the activity on each call.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import cn.jalroren.axchat.ui.components.UiState

/**
 * 同步键盘状态到WebViewActivityKt
 */
internal fun syncKeyboardState(
    activity: WebViewActivityKt,
    keyboardState: State<UiState>
) {
    activity.onKeyBoardState(keyboardState.value)
}
