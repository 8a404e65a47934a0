package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The reads and writes of the message list's own state that its helpers make: which filter tab is
 * selected, whether a click opens the chat, whether the conversation dialog shows.
 */
fun messageMainContentSelectedIndex(selectedTableIndex: MutableIntState): Int = selectedTableIndex.intValue

fun messageMainContentSetSelectedIndex(selectedTableIndex: MutableIntState, index: Int) {
    selectedTableIndex.intValue = index
}

fun messageMainContentSetOnClickToChat(isOnClickToChat: MutableState<Boolean>, value: Boolean) {
    isOnClickToChat.value = value
}

fun messageMainContentSetShowDialog(showDialog: MutableState<Boolean>, visible: Boolean) {
    showDialog.value = visible
}
