package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import com.alibaba.fastjson.JSONArray
import torrirex.ConversationInfo
import torrirex.ResponseCallback

/**
 * The conversation list as the IM server sends it (a JSON array of conversations), handed on as
 * the message list's entries and kept in the list's store (AppRepository.conversationMap), where
 * the socket's messages find their rows (used by MessageViewModel's list request).
 */
internal class ConversationListCallback(
    private val callback: ResponseCallback<List<MessageViewModel.NewConversation>>
) : ResponseCallback<JSONArray?> {
    override fun onSuccess(data: JSONArray?) = callback.onSuccess(
        data?.toJavaList(ConversationInfo::class.java)?.map { MessageViewModel.NewConversation(it) }
            ?.onEach { AppRepository.conversationMap[it.conversation.toId] = it } ?: emptyList()
    )

    override fun onFail(e: DDOkHttpException) = callback.onFail(e)
}
