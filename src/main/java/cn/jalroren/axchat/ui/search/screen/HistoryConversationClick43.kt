/*
 * Records the conversation's avatar and name through saveHistory, then passes the same
 * ConversationInfo on to onClick.
 */
package cn.jalroren.axchat.ui.search.screen

import torrirex.ConversationInfo

private class HistoryConversationClick43(
    private val saveHistory: (String, String) -> Unit,
    private val onClick: (ConversationInfo) -> Unit
) : (ConversationInfo) -> Unit {
    override fun invoke(it: ConversationInfo) {
        saveHistory(it.toAvatar, it.toName)
        onClick(it)
    }
}
