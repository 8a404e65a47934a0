package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState

/**
 * Always replaces any previous value with Success wrapping a new ChatActions.
 */
fun setChatActionsState(
    chatActionsState: MutableState<ChatState>
){
    val chatActions = ChatActions()
    chatActionsState.value = ChatState.Success(chatActions)
}
