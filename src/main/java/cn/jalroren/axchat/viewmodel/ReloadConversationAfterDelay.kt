/*
 * Waits 400 ms, then reloads the conversation, clearing its unread count and re-sorting the whole
 * list.
 */
package cn.jalroren.axchat.viewmodel

import kotlinx.coroutines.delay

suspend fun MessageViewModel.reloadConversationAfterDelay(it: MessageViewModel.NewConversation) {
    delay(400L)
    loadSingleConversation(
        it.conversation,
        isNewMessage = false,
        clearUnreadCount = true,
        isSort = false,
        isSortAll = true
    )
}
