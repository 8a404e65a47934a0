/*
 * Turns a contact's name, id and avatar into a no-argument action that builds a fresh PRIVATE
 * ConversationInfo and hands it to the item callback.
 */
package cn.jalroren.axchat.ui.search.screen.components

import torrirex.ConversationInfo

internal class ContactItemClickAction(
    private val itemClick: (ConversationInfo) -> Unit,
    private val name: String,
    private val id: String,
    private val avatar: String
) : () -> Unit {
    override fun invoke() {
        itemClick(
            ConversationInfo().apply {
                toName = name
                toId = id
                conversationType = "PRIVATE"
                toAvatar = avatar
            }
        )
    }
}
