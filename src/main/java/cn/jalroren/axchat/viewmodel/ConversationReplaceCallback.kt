/*
 * Handles a fetched conversation JSON by swapping it into the view model's current list. A null
 * body, a failed parse or a status other than ConversationSuccess ends it early. The matching
 * entry gets an avatar built from oldAvatar, its wrapper is cached under groupId, and the rebuilt
 * list is published as a new success status.
 */
package cn.jalroren.axchat.viewmodel

import androidx.compose.runtime.toMutableStateList
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import cn.jalroren.axchat.viewmodel.MessageViewModel.NewConversation
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils
import torrirex.ConversationInfo
import torrirex.ResponseCallback

class ConversationReplaceCallback(
    private val model: MessageViewModel,
    private val oldAvatar: String,
    private val groupId: String,
) : ResponseCallback<JSONObject> {
    override fun onSuccess(e: JSONObject?) {
        e ?: return
        val conversation = e.toJavaObject(ConversationInfo::class.java) ?: return
        val conversations =
            (model._conversationStatus.value as? MessageViewModel.ConversationStatus.ConversationSuccess)?.conversations
                ?: return
        val new = NewConversation(conversation)
        val conversationReplaceTo =
            conversations.toMutableStateList().apply {
                replaceAll {
                    if (it.conversation.toId == conversation.toId) {
                        conversation.apply {
                            this.apply {
                                this.toAvatar = AvatarUtils.getAvatar(oldAvatar, conversation.toId)
                            }
                        }
                        // This runs once per matching element, so groupId is cached only when the
                        // list holds that toId.
                        AppRepository.conversationMap[groupId] = new
                        new
                    } else {
                        it
                    }
                }
            }
        // Called before the rebuilt list is published, and with new whether or not any element
        // matched.
        model.replaceConversation(new, isSort = true)
        model._conversationStatus.value =
            MessageViewModel.ConversationStatus.ConversationSuccess(
                conversationReplaceTo
            )
    }
}
