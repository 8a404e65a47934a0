package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState

/**
 * Always replaces any previous value with SUCCESS wrapping a new ChatActions.
 */
fun setChatActionsState(
    chatActionsState: MutableState<ChatState>
){
    val chatActions = ChatActions()
    chatActionsState.value = ChatState.SUCCESS(chatActions)
}
