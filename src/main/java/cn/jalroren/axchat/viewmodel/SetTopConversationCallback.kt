/*
 * Handles the result of a pin change. On success it shows a toast, stores the wrapper in the
 * shared map, flips isTop between 1 and 0, and reloads with sorting so the list reorders. A
 * failure only shows a toast.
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

class SetTopConversationCallback(private val app: Context,
                                 private val conversation: ConversationInfo,
                                 private val newConversation: MessageViewModel.NewConversation,
                                 private val model: MessageViewModel): ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        ToastManager.enqueueToast(app.getString(R.string.set_top_failure))
    }
    override fun onSuccess(response: JSONObject?) {
        // This is read before the flip below: isTop 0 means the conversation has just been pinned,
        // so no cancel word is inserted.
        val optional = if (conversation.isTop == 0) ""
        else app.getString(R.string.cancel)
        ToastManager.enqueueToast(app.getString(R.string.set_top_success, optional))

        AppRepository.conversationMap[conversation.toId] = newConversation
        conversation.isTop = if (conversation.isTop == 1) 0 else 1
        model.loadSingleConversation(conversation, isNewMessage = true, isSort = true)
    }
}
