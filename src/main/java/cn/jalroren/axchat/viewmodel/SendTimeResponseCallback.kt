/*
 * Handles a fetched message JSON. It finds the cached conversation for its toId or builds one, and
 * sets the parsed message as its last message stamped with sendTime. It then reloads that
 * conversation in the view model and recomputes its read status from sendTime.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.ResponseCallback
import java.util.Date

class SendTimeResponseCallback(
    private val sendTime: Date,
    private val model: MessageViewModel,
) : ResponseCallback<JSONObject> {
    override fun onSuccess(e: JSONObject?) {
        e ?: return
        // A missing toId, conversationType or message body ends handling; the name, avatar and
        // update time fall back to defaults.
        val toId = e.getString("toId") ?: return
        val conversationType = e.getString("conversationType") ?: return
        val toName = e.getString("toName") ?: ""
        val chatBody = e.toJavaObject(ChatBody::class.java) ?: return
        val toAvatar = e.getString("toAvatar") ?: ""
        val updateTime = e.getDate("updateTime") ?: Date()
        val conversation = (AppRepository.conversationMap[toId]?.conversation ?: ConversationInfo().apply {
            this.toId = toId
            this.conversationType = conversationType
            this.toName = toName
            lastUpdateTime = updateTime
            this.toAvatar = toAvatar
        }).apply {
            lastMessage = chatBody
            lastMessage?.sendTime = sendTime
            // The fourth argument is true only for a conversation that is already cached.
            model.loadSingleConversation(this, true, true, AppRepository.conversationMap[toId] != null)
        }
        // A toId with no stored read time falls back to 0.
        val lastReadTime = model.lastReadTimeMap[toId] ?: 0L
        model.calculateLastReadTime(
            messageTime = sendTime.time,
            lastReadTime = lastReadTime,
            toId = conversation.toId,
            function = ToIdReadStatusSetter(model, toId)
        )
    }
}
