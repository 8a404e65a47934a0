/*
 * Stores the fetched user status under "userStatus" in the new conversation's ext map, then asks
 * the server to flip the conversation's pinned flag and hands the result to
 * SetTopConversationCallback.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context

import cn.jalroren.axchat.im.ConversationClient

import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo

internal class SetTopConversationLambda(
    private val newConversation: MessageViewModel.NewConversation,
    private val conversation: ConversationInfo,
    private val app: Context,
    private val model: MessageViewModel,
): (JSONObject) -> Unit {
    override fun invoke(obj: JSONObject) {
        newConversation.conversation.ext!!["userStatus"] = obj
        // Toggle the pinned state of the conversation
        ConversationClient.setTop(
            conversation.toId,
            if (conversation.isTop==1) 0 else 1, conversation.conversationType, SetTopConversationCallback(app, conversation, newConversation, model)
        )
    }
}
