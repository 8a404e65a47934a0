/*
 * Records the avatar and name through saveHistory, then builds a ConversationInfo for the user and
 * passes it to onClick.
 */
package cn.jalroren.axchat.ui.search.screen

import torrirex.ConversationInfo

internal class ComprehensiveMessageClick(
    private val saveHistory: (String, String) -> Unit,
    private val onClick: (ConversationInfo) -> Unit
) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        avatar: String,
        userId: String,
        name: String,
        conversationType: String,
        id: String
    ) {
        saveHistory(avatar, name)
        ConversationInfo().apply {
            toId = userId
            toName = name
            this.conversationType = conversationType
            // The message id travels in ext under "messageId", since ConversationInfo is filled
            // only with target and type here.
            ext["messageId"] = id
        }.apply(onClick)
    }
}
