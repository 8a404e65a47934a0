/*
 * Copies the loaded conversation into AppRepository.currentConversation once loading succeeds; any
 * other state leaves the repository value as it was.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.State
import cn.jalroren.axchat.repo.AppRepository

fun syncCurrentConversation(chatConversationState: State<ConversationLoadState>) {
    when (val conversationState = chatConversationState.value) {
        is ConversationLoadState.ConversationSuccess -> {
            // 同步到 AppRepository.currentConversation
            val conversation = conversationState.conversation
            // Each call overwrites the stored value, even with the same conversation.
            AppRepository.currentConversation.value = conversation
        }
        else -> {}
    }
}
