/*
 * Once a user status arrives, this wraps the conversation and attaches that status under the
 * "userStatus" ext key. It then stores the wrapper in the shared conversation map by toId and asks
 * the model to reload it.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo

internal class SendNewMessageHandler(private val conversation: ConversationInfo, private val model: MessageViewModel) : (JSONObject) -> Unit {
    override fun invoke(userStatus: JSONObject) {
        val convo = MessageViewModel.NewConversation(conversation)
        convo.conversation.ext["userStatus"] = userStatus
        AppRepository.conversationMap[conversation.toId] = convo
        model.loadSingleConversation(conversation)
    }
}
