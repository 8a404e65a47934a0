/*
 * Keeps two observable states for a friends screen: the latest chat message pushed by the socket,
 * and the friend list fetched over HTTP. Construction registers a socket listener that stores
 * every non-null message and reloads the list for friend accept or delete actions, or for service
 * messages sent to one specific recipient. loadData sets Loading, then its asynchronous callback
 * replaces it with OnEmpty, OnSuccess or OnFailure. deleteFriend only forwards the caller's
 * lambdas and does not refresh the list itself, so a refresh depends on a socket push or a later
 * loadData call.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.FriendApi
import torrirex.ResponseCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FriendsViewModel(private val imSocket: IMSocket) : ViewModel() {

    sealed class ChatBodyState {
        data object Loading : ChatBodyState()
        data class Received(val chatBody: ChatBody) : ChatBodyState()
    }

    /**
     * Stays Loading until the first non-null socket message arrives, and each later message
     * replaces the previous one.
     */
    private val _chatBodyState = MutableStateFlow<ChatBodyState>(ChatBodyState.Loading)
    val chatBodyState = _chatBodyState.asStateFlow()

    init {
        init()
    }

    sealed class FriendsState {
        data object Init : FriendsState()
        data object Loading : FriendsState()
        data object OnEmpty : FriendsState()
        data class OnFailure(val reason: String) : FriendsState()
        data class OnSuccess(val list: List<JSONObject>) : FriendsState()
    }

    /**
     * Init means no fetch has been requested yet, so the screen must call loadData for the first
     * list unless a socket message triggers one.
     */
    private val _friendsState = MutableStateFlow<FriendsState>(FriendsState.Init)
    val friendsState = _friendsState.asStateFlow()

    private fun init() {

        imSocket.onMessage { chatBody ->
            if (chatBody != null) {

                _chatBodyState.value = ChatBodyState.Received(chatBody)

                // Reload the friend list when a friendship was accepted or removed
                when (chatBody.content?.get("action") as String?) {
                    "agreeFriend", "deleteFriend" -> {
                        loadData()
                    }
                }
                // Service messages addressed to "101" also refresh the list
                if (chatBody.conversationType == "SERVICE" && chatBody.toId == "101") {
                    loadData()
                }


            }
        }

    }

    fun deleteFriend(id: String, onSuccess: () -> Unit, onFailure: (DDOkHttpException?) -> Unit) {
        FriendApi.delFriend(id, DeleteFriendCallback(onSuccess, onFailure))
    }

    fun loadData() {

        _friendsState.value = FriendsState.Loading

        FriendApi.getAllFriends(object : ResponseCallback<JSONArray> {


            override fun onSuccess(param: JSONArray?) {
                // A null array counts as failure and an empty one as OnEmpty, so a two-entry array
                // yields OnSuccess with a two-element list.
                _friendsState.value = param?.run {
                    if (isEmpty()) FriendsState.OnEmpty
                    else FriendsState.OnSuccess(toJavaList(JSONObject::class.java))
                } ?: FriendsState.OnFailure(App.getInstance().getString(R.string.get_friends_list_failure))
            }

            override fun onFail(e: DDOkHttpException?) {
                super.onFail(e)
                LogServer.error(e)
                _friendsState.value =  FriendsState.OnFailure(App.getInstance().getString(R.string.get_friends_list_failure))
            }


        })
    }


}
