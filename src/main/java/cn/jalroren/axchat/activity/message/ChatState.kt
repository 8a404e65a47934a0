/*
 * Models a chat screen's load state: loading, failed with an error, or loaded with chat actions.
 */
package cn.jalroren.axchat.activity.message

sealed class ChatState {
    data object Loading : ChatState()
    data class Failure(val th: Throwable) : ChatState()
    data class Success(val chatActions: ChatActions) : ChatState()
}
