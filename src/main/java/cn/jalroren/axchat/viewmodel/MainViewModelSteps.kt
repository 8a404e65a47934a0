package cn.jalroren.axchat.viewmodel

import android.app.Activity
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.conversationMap
import cn.jalroren.axchat.repo.getCurrentUserInfo
import cn.jalroren.axchat.utils.ChatUtils
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector
import torrirex.ConversationInfo
import torrirex.ResponseCallback

/*
 * The steps that MainViewModel's coroutines run.
 */

/** Every message from the socket: a change of the signed-in user's profile is applied. */
internal class ImReceiveCollector(private val model: MainViewModel) : FlowCollector<ChatBody> {
    override suspend fun emit(value: ChatBody) {
        value.content?.let { updateUserFromWs(it) }
    }
}

/** The conversation list's unread count goes onto the message tab's badge. */
internal class MessageBadgeCollector(private val model: MainViewModel) : FlowCollector<Long> {
    override suspend fun emit(value: Long) = model.updateMessageBadge(value)
}

/** Logs in to the IM server with an account: onNetOk once the server accepts it, else reLogin. */
internal fun loginByImRequest(
    username: String,
    password: String,
    onNetOk: () -> Unit,
    reLogin: (DDOkHttpException) -> Unit
) {
    LoginClientKt.login(username, password, object : ResponseCallback<JSONObject> {
        override fun onSuccess(data: JSONObject?) = onNetOk()

        override fun onFail(e: DDOkHttpException) = reLogin(e)
    })
}

/** Reads each tab's unread count from its badge url; the message tab's goes onto its badge. */
internal suspend fun requestBottomBarUnReadCountRequest(model: MainViewModel) {
    val navs = (model.bottomItem.value as? NavState.OnSuccess)?.list ?: return
    navs.filter { it.id == "nav_message" && it.badgeDataUrl.isNotEmpty() }.forEach {
        model.updateMessageBadge(model.getSingleUnreadCount(it.badgeDataUrl))
    }
}

/** No token: nothing to do by default. */
internal object RequestUserInfoDefault1 : () -> Unit {
    override fun invoke() {}
}

internal object RequestUserInfoDefault2 : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {}
}

internal object RequestUserInfoDefault3 : (DDOkHttpException) -> Unit {
    override fun invoke(e: DDOkHttpException) {}
}

/** The signed-in user from the server: onAccessTokenIsEmpty without a session, else the user or why not. */
internal suspend fun requestUserInfoRequest(
    onAccessTokenIsEmpty: () -> Unit,
    successToGetUserInfo: (UserInfo) -> Unit,
    failedToGetUserInfo: (DDOkHttpException) -> Unit
) {
    if (UserConstants.getToken().isNullOrEmpty()) {
        onAccessTokenIsEmpty()
        return
    }
    when (val userInfo = AppRepository.getCurrentUserInfo()) {
        is UserInfo -> successToGetUserInfo(userInfo)
        is DDOkHttpException -> failedToGetUserInfo(userInfo)
        else -> failedToGetUserInfo(DDOkHttpException(userInfo.toString()))
    }
}

/** A notification was tapped: opens its conversation (at its message, when it names one). */
internal fun processPushIntentRequest(
    conversationType: String,
    toId: String,
    privateChat: Int,
    messageId: String?,
    activity: Activity
) {
    val conversation = ConversationInfo().apply {
        this.conversationType = conversationType
        this.toId = toId
        isEnableDisablePrivateChat = privateChat
        if (!messageId.isNullOrEmpty()) set("messageId", messageId)
    }
    ChatUtils.toChat(activity, conversation, false)
}

/** The main screen was reset (log-out): the cached conversations and the unread count go. */
internal fun resetRequest() {
    AppRepository.conversationMap.clear()
    AppRepository.messageListUnReadCount.value = 0L
}
