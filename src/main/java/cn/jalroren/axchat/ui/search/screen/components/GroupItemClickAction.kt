/*
 * Builds a no-argument action that, on each call, creates a GROUP ConversationInfo from the stored
 * id, name and avatar and passes it to the callback.
 */
package cn.jalroren.axchat.ui.search.screen.components

import torrirex.ConversationInfo

internal class GroupItemClickAction(
    private val onItemClick: (ConversationInfo) -> Unit,
    private val id: String,
    private val name: String,
    private val avatar: String
) : () -> Unit {
    override fun invoke() {
        onItemClick(
            ConversationInfo().apply {
                toId = id
                toName = name
                toAvatar = avatar
                conversationType = "GROUP"
            }
        )
    }
}
