/*
 * Read-status callback that stores each status it receives in the model's readStatusMap, keyed by
 * the captured conversation's toId.
 */
package cn.jalroren.axchat.viewmodel

import torrirex.ConversationInfo

class BeforeReadStatusSetter(
    private val model: MessageViewModel,
    private val beforeConversation: ConversationInfo,
) : (MessageViewModel.ReadStatus) -> Unit {
    override fun invoke(it: MessageViewModel.ReadStatus) {
        model.readStatusMap[beforeConversation.toId] = it
    }
}
