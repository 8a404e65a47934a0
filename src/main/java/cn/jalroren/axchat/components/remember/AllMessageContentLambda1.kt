/*
 * Yields the conversation's toId as the item's key, ignoring the position index.
 */
package cn.jalroren.axchat.components.remember

import cn.jalroren.axchat.viewmodel.MessageViewModel

internal object AllMessageContentLambda1 : (Int, MessageViewModel.NewConversation) -> Any {
    override fun invoke(index: Int, item: MessageViewModel.NewConversation) = item.conversation.toId
}
