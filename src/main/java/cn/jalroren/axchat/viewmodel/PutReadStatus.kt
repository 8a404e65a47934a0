/*
 * Stores a read status keyed by toId, replacing any earlier entry.
 */
package cn.jalroren.axchat.viewmodel

import torrirex.ConversationInfo

internal fun MessageViewModel.putReadStatus(conversation: ConversationInfo, readStatus: MessageViewModel.ReadStatus) {
    readStatusMap[conversation.toId] = readStatus
}
