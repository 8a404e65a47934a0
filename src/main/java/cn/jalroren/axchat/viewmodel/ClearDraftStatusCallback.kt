/*
 * Applies a received user-status object to one conversation: it clears the draft, copies the
 * source ext entries, stores the object under userStatus, caches the result and re-sorts it into
 * the list.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo

class ClearDraftStatusCallback(
    private val conversation: ConversationInfo,
    private val model: MessageViewModel,
) : (JSONObject) -> Unit {
    override fun invoke(obj: JSONObject) {
        val source = conversation
        // runCatching drops any exception, so a step that fails leaves the earlier changes in
        // place.
        runCatching {
            AppRepository.run {
                val cn = (conversationMap[source.toId] ?: MessageViewModel.NewConversation(source)).apply {
                    this.conversation.roughDraft = null
                    this.conversation.ext.putAll(source.ext)
                    this.conversation.ext["userStatus"] = obj
                }
                conversationMap[source.toId] = cn
                // Re-sorts only this conversation and does not clear its unread count.
                model.loadSingleConversation(
                    cn.conversation,
                    isNewMessage = false,
                    clearUnreadCount = false,
                    isSort = true,
                    isSortAll = false
                )
            }
        }
    }
}
