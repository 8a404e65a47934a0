/*
 * Loads the caller's groups into a StateFlow of JsonListState and subscribes to action messages on
 * the IM socket. loadMyGroups first sets Loading. GroupApi's callback then replaces it with
 * Success, holding the list as JSONObjects, or with Failure and a message.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.utils.ChatUtils
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyGroupViewModel(imSocket: IMSocket) : ViewModel() {

    private val _groupInfo = MutableStateFlow<JsonListState>(JsonListState.JsonListInit)
    val groupInfo = _groupInfo.asStateFlow()

    init {
        imSocket.onMessage {

            // Messages whose content has no string "action" are skipped.
            val action = it.content["action"] as? String ?: return@onMessage
            when (action) {
                "dismissConversation" -> {

                }
            }
        }
    }

    fun loadMyGroups() {
        viewModelScope.launch {
            _groupInfo.value = JsonListState.JsonListLoading
            GroupApi.getMyGroups(HttpCallback({
                if (it != null) {
                    val javaList = it.toJavaList(JSONObject::class.java)
                    _groupInfo.value = JsonListState.JsonListSuccess(javaList)
                } else {
                    // A null body counts as a failure, not as an empty list.
                    _groupInfo.value = JsonListState.JsonListFailure("接口返回数据为null")
                }
            }, {
                // If the error or its message is absent, this yields the text "null".
                _groupInfo.value = JsonListState.JsonListFailure(it?.message.toString())
            }))
        }
    }

    fun openConversation(context: Context, conversation: ConversationInfo) {
        ChatUtils.toChat(context, conversation)
    }
}
