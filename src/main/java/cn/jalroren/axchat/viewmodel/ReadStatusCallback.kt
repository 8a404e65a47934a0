/*
 * Bridges a read-status request to a suspended coroutine. A failure or a null response resumes it
 * with NotNeedShowStatus. A success hands the last message time and the peer's last read time to
 * the model, and the model's result resumes the coroutine through ReadStatusResumer.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.ResponseCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ReadStatusCallback(private val continuation: CancellableContinuation<MessageViewModel.ReadStatus>,
                         private val conversation: ConversationInfo,
                         private val model: MessageViewModel
): ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // Resumes only while the continuation is still active.
        if (continuation.isActive) continuation.resume(MessageViewModel.ReadStatus.NotNeedShowStatus)
    }
    override fun onSuccess(response: JSONObject?) {
        if (response == null) {
            continuation.resume(MessageViewModel.ReadStatus.NotNeedShowStatus)
            return
        }

        val jsonObject: JSONObject? = response.getJSONObject(conversation.toId)
        // A missing entry for toId or a missing lastReadTime becomes 0, as does a missing last
        // message time below.
        val lastReadTime = jsonObject?.getDate("lastReadTime")?.time ?: 0L
        val lastMessageTime = conversation.lastMessage?.sendTime?.time ?: 0L

        model.calculateLastReadTime(lastMessageTime, lastReadTime, toId = conversation.toId, function = ReadStatusResumer(continuation))
    }
}
