/*
 * Refreshes the message list, if it is the current fragment, when the WebSocket connection goes
 * from lost to connected, using a caller-owned previous state that each call overwrites.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getCurrentUserInfo
import cn.jalroren.axchat.ui.message.MessageFragment

internal suspend fun MainActivityKt.refreshOnWebSocketRestored(
    beforeWebSocketStatus: MutableState<ConnectionState>,
    websocketStatus: State<ConnectionState>,
) {
    if (beforeWebSocketStatus.value is ConnectionState.OnLost && websocketStatus.value is ConnectionState.Connected) {
        // Fetches the current user info without using its result.
        AppRepository.getCurrentUserInfo()
        mainViewModel.clazzUtil.currentFragment.apply {
            (this as? MessageFragment)?.refreshConversationList()
        }
    }
    beforeWebSocketStatus.value = websocketStatus.value
}
