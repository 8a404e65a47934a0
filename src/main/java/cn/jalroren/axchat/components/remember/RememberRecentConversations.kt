package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.ChatClient

/**
 * The recent conversations (the chat history list), asked for once when the caller enters
 * composition.
 */
@Composable
fun rememberRecentConversations(): MutableState<LoadState> {
    val state = remember { mutableStateOf<LoadState>(LoadState.LoadingState) }
    LaunchedEffect(Unit) {
        ChatClient.getAllHistory(RecentConversationsCallback(state, App.instance))
    }
    return state
}
