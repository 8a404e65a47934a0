/*
 * Resolves the conversation for the chat screen and writes the outcome into chatConversationState.
 * A non-empty conversation JSON passed in is used first. Otherwise the conversation is requested
 * by toId and type. Group conversations also fetch group info. Each path that returns normally
 * assigns the state exactly once.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.MutableState

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo

suspend fun ChatActivityNew.loadConversation(
    conversationInfoJSON: String?,
    toId: String?,
    conversationType: String?,
    chatConversationState: MutableState<ConversationLoadState>
){
    // 先填入 会话数据
    if (!conversationInfoJSON.isNullOrEmpty()) {
        val cJson = JSON.parseObject(conversationInfoJSON)
        val conversation = cJson?.toJavaObject(ConversationInfo::class.java)

        // If the JSON parses to null, control falls through to the request path below, which then
        // needs toId and conversationType.
        if (conversation != null) {
            val id = conversation.toId
            val ct = conversation.conversationType
            // The group check here uses the type stored in the parsed conversation, not the
            // conversationType argument.
            if (ct == "GROUP") {
                val groupInfo = requestGroupInfo(id!!)
                chatConversationState.value = ConversationLoadState.ConversationSuccess(conversation, groupInfo)
            } else {
                chatConversationState.value = ConversationLoadState.ConversationSuccess(conversation, null)
            }
            return
        }
    }
    if (toId.isNullOrEmpty() || conversationType.isNullOrEmpty()) {
        chatConversationState.value = ConversationLoadState.ConversationFailure(Throwable("获取会话失败"))
        return
    }

    val conversation = requestConversation(toId, conversationType)
    var groupInfo:JSONObject? = null
    // Group info is fetched before the null check, so it is requested even when the conversation
    // lookup fails and is then dropped.
    if (conversationType == "GROUP") {
        groupInfo = requestGroupInfo(toId)
    }

    if (conversation == null) {
        chatConversationState.value = ConversationLoadState.ConversationFailure(Throwable("会话信息为空"))
    }else{
        chatConversationState.value = ConversationLoadState.ConversationSuccess(conversation, groupInfo)
    }
}
