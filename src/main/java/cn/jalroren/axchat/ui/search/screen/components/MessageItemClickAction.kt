/*
 * Wraps a message result as a no-argument action calling a five-string callback with the
 * conversation's other party.
 */
package cn.jalroren.axchat.ui.search.screen.components

import cn.jalroren.axchat.im.constants.UserConstants

internal class MessageItemClickAction(
    private val onItemClick: (String, String, String, String, String) -> Unit,
    private val toId: String,
    private val fromId: String,
    private val fromName: String,
    private val toName: String,
    private val conversationType: String,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        // If the current user is the recipient, sender id and name are passed instead.
        onItemClick(
            "",
            if (UserConstants.USER_INFO.id == toId) fromId else toId,
            if (UserConstants.USER_INFO.id == toId) fromName else toName,
            conversationType,
            id
        )
    }
}
