/*
 * Handles the result of a do-not-disturb change. On success it flips the conversation's
 * isNotDisturb flag, stores a fresh wrapper carrying the user status in the shared map, and shows
 * a toast naming the new state. It then reloads the conversation as a new message without
 * resorting the list.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import cn.jalroren.axchat.toast.ToastManager
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.ResponseCallback

class SetNotDisturbCallback(
        private val conversation: ConversationInfo,
        private val app: Context,
        private val model: MessageViewModel,
        private val userStatus: JSONObject)
    : ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        app.getString(R.string.failure_to_set_not_disturb)
    }

    override fun onSuccess(response: JSONObject?) {
        // The flag is flipped locally rather than read from the response, so it lands on the value
        // SetNotDisturbHandler sent: 1 becomes 0, and any other value becomes 1.
        conversation.isNotDisturb = if (conversation.isNotDisturb == 1) 0 else 1
        val convo = MessageViewModel.NewConversation(conversation)
        convo.conversation.ext["userStatus"] = userStatus
        AppRepository.conversationMap[conversation.toId] = convo
        val toastStatus = app.getString(if (conversation.isNotDisturb == 1) R.string.setup
                                        else R.string.close)

        ToastManager.enqueueToast(app.getString(R.string.success_to_set_not_disturb, toastStatus))
        model.loadSingleConversation(conversation, isNewMessage = true, isSort = false)
    }
}
