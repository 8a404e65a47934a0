/*
 * Keeps two StateFlows for the friend-apply screen: the latest socket message and the apply list.
 * Construction registers a socket listener that stores each body and reloads the list for
 * agreeFriend or deleteFriend actions, or for SERVICE messages to 101. agree, delete and sendApply
 * forward caller lambdas through callback classes, and only the delete path reloads afterwards.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.websocket.IMSocket
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.FriendApi
import torrirex.Pageable
import torrirex.ResponseCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FriendsApplyViewModel(private val imSocket: IMSocket) : ViewModel() {

    private val _chatBodyState = MutableStateFlow<ChatBodyState>(ChatBodyState.Loading)
    val chatBodyState = _chatBodyState.asStateFlow()

    /**
     * Registers the listener at construction. The apply list is not fetched here and stays
     * FriendsApplyLoading until loadData runs.
     */
    init {
        init()
    }

    private val _friendsApplyState =
        MutableStateFlow<FriendsApplyState>(FriendsApplyState.FriendsApplyLoading)

    val friendsApplyState = _friendsApplyState.asStateFlow()

    fun init() {
        imSocket.onMessage {
            // A null message is ignored, and a non-null one replaces the previous Received value.
            it?.let { body ->
                _chatBodyState.value = ChatBodyState.Received(body)
                // A missing content map or action yields null and matches neither branch. A
                // message that matches both this and the SERVICE check reloads twice.
                when (body.content?.get("action") as String?) {
                    "agreeFriend", "deleteFriend" -> loadData()
                }
                // Service messages addressed to "101" also refresh the apply list
                if (body.conversationType == "SERVICE" && body.toId == "101") {
                    loadData()
                }
            }
        }
    }

    fun loadData() {
        // Asks for up to 1000 applies in a single page, and no further pages are requested.
        FriendApi.getMyFriendsApplies(Pageable().apply {
            size = 1000
        }, object : ResponseCallback<JSONArray?> {
            override fun onFail(e: DDOkHttpException?) {
                super.onFail(e)
                _friendsApplyState.value =
                    FriendsApplyState.FriendsApplyFailure(App.instance.getString(R.string.get_friends_list_failure))
            }

            override fun onSuccess(data: JSONArray?) {
                // Null data is reported the same way as a request failure. An empty array gives
                // FriendsApplyEmpty rather than an empty Success list.
                _friendsApplyState.value = data?.run {
                    if (isEmpty()) FriendsApplyState.FriendsApplyEmpty
                    else FriendsApplyState.FriendsApplySuccess(toJavaList(JSONObject::class.java))
                } ?: FriendsApplyState.FriendsApplyFailure(App.instance.getString(R.string.get_friends_list_failure))
            }
        })
    }


    fun agree(
        friendId: String,
        onSuccess: () -> Unit,
        onFailure: (e: DDOkHttpException?) -> Unit,
    ) {
        FriendApi.agreeFriendApply(friendId, AgreeCallback(onSuccess, onFailure))
    }

    fun delete(
        friendId: String,
        onSuccess: () -> Unit,
        onFailure: (e: DDOkHttpException?) -> Unit,
    ) {
        FriendApi.deleteApply(friendId, DeleteCallback(onSuccess, this, onFailure))
    }

    fun sendApply(
        it: String,
        friendId: String,
        onSuccess: () -> Unit,
        onFailure: (e: DDOkHttpException?) -> Unit,
    ) {
        FriendApi.sendApply(it, friendId, SendApplyCallback(onSuccess, onFailure))
    }

    sealed class FriendsApplyState {
        data object FriendsApplyLoading : FriendsApplyState()
        data object FriendsApplyEmpty : FriendsApplyState()
        data class FriendsApplySuccess(val list: List<JSONObject>) : FriendsApplyState()
        data class FriendsApplyFailure(val reason: String) : FriendsApplyState()
    }


    /**
     * StateFlow skips values equal to the current one, so a Received whose chatBody equals the
     * current one is not emitted again.
     */
    sealed class ChatBodyState {
        data object Loading : ChatBodyState()
        data class Received(val chatBody: ChatBody) : ChatBodyState()
    }

}
