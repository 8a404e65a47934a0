/*
 * Records the avatar and name through saveHistory, then opens the chat itself through
 * ChatUtils.toChat with the held Context instead of handing the ConversationInfo to a callback.
 */
package cn.jalroren.axchat.ui.search.screen

import android.content.Context

import cn.jalroren.axchat.utils.ChatUtils

import torrirex.ConversationInfo

internal class MessagePageOpenChat(
    private val saveHistory: (String, String) -> Unit,
    private val context: Context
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
            // The id goes in ext here and is also passed as the last argument of toChat below.
            ext["messageId"] = id
        }.also { info ->
            ChatUtils.toChat(context, info, null, false, id)
        }
    }
}
