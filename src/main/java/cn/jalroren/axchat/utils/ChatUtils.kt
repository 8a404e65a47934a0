/*
 * Opens a conversation screen for a ConversationInfo. The three toChat overloads that take a bare
 * conversation first fetch its full record on the IO scope through getConversation, which suspends
 * until ConversationFetchCallback resumes it. They then copy the caller's id, type and name onto
 * that record and pass it to the four-argument toChat, which switches to the main thread. That
 * method sends the conversation to a web page when its ext holds a URL. Otherwise it marks the
 * conversation current, sends a read receipt and starts the chat, either through the intent lambda
 * or in a chat web view.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.EncodeUtils

import torrirex.AppContext
import torrirex.AppState
import torrirex.ChatWebViewOpener
import torrirex.ConversationInfo
import torrirex.ConversationUrlFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import torrirex.WebViewTarget

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.put

/**
 * 会话管理工具类
 */
object ChatUtils {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later toChat calls
     * still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Builds the chat intent, serializing the conversation to JSON for the conversationInfo extra.
     * The anchor in ext["messageId"] wins over the argument. For example, ext "m9" with argument
     * "" gives "m9", and no ext entry with "m1" gives "m1". A null ext value also falls back to
     * the argument.
     */
    val intent: (context: Context, fromChatRouter: Boolean, conversation: ConversationInfo, messageId: String) -> Intent =
        { context, fromChatRouter, conversation, messageId ->
            val conversationInfoStr = JSON.toJSONString(conversation)
            //消息跳转锚点
            val msgId = if (conversation.ext?.get("messageId") != null) {
                conversation.ext?.get("messageId") as String? ?: messageId
            } else {
                messageId
            }
            Intent().apply {
                if (fromChatRouter) {
                    setClass(context, ChatActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    data =
                        Uri.parse("push://${context.packageName}.chat/chat")
                    action = Intent.ACTION_VIEW
                    setClass(
                        context,
                        MainActivityKt::class.java
                    )
                    this.flags = 0
                }
                putExtra("clickToId", conversation.toId)
                putExtra("conversationType", conversation.conversationType)
                putExtra("conversationInfo", conversationInfoStr)
                putExtra(
                    "isEnableDisablePrivateChat",
                    conversation.isEnableDisablePrivateChat ?: 0
                )
                // An empty id means no anchor, so the extra is left out entirely.
                if (msgId.isNotEmpty()) putExtra("messageId", msgId)

            }
        }

    /**
     * 获取会话信息
     * @param toId String
     * @param type String
     * @return ConversationInfo
     */
    private suspend fun getConversation(toId: String, type: String)
            : ConversationInfo = suspendCancellableCoroutine { c ->
        ConversationClient.getConversation(
            type, toId, ConversationFetchCallback(c, toId, type)
        )
    }


    /**
     * 到IM详情页
     * @param fromMessagePage Boolean 是否为聊天界面跳转 true 平台内部跳转 false 通知栏跳转
     */
    fun toChat(
        context: Context?,
        conversation: ConversationInfo,
        fromMessagePage: Boolean
    ) {
        // A null context falls back to the application context, and if neither exists the call
        // does nothing.
        val ctx = context ?: AppContext.getApp() ?: return
        scope.launch(Dispatchers.IO)
        {
            // The caller's id and type always overwrite the fetched ones. The fetched name is kept
            // only when the caller passes null or the same name. A null resultCode means the chat
            // is started without asking for a result.
            toChat(
                ctx,
                getConversation(conversation.toId, conversation.conversationType).apply {
                    conversationType = conversation.conversationType
                    toId = conversation.toId
                    if (conversation.toName != null && conversation.toName != toName) {
                        toName = conversation.toName
                    }
                },
                null,
                fromChatRouter = fromMessagePage
            )
        }
    }


    /**
     * 到IM详情页
     */
    fun toChat(
        context: Context?,
        conversation: ConversationInfo
    ) {
        // Same flow as the overload above, except that the launch is always treated as in-app.
        val ctx = context ?: AppContext.getApp() ?: return
        scope.launch(Dispatchers.IO)
        {
            toChat(
                ctx,
                getConversation(conversation.toId, conversation.conversationType).apply {
                    conversationType = conversation.conversationType
                    toId = conversation.toId
                    if (conversation.toName != null && conversation.toName != toName) {
                        toName = conversation.toName
                    }
                },
                null,
                fromChatRouter = true
            )
        }
    }

    /**
     * 到IM详情页
     * @param context Context
     * @param conversation ConversationInfo
     * @param openWebViewType WebViewTarget
     */
    fun toChat(context: Context, conversation: ConversationInfo, openWebViewType: WebViewTarget) {
        // Unlike the other overloads, this one needs a non-null context, and type selects whether
        // the chat opens natively or in a web view.
        scope.launch(Dispatchers.IO)
        {
            toChat(
                context,
                getConversation(conversation.toId, conversation.conversationType).apply {
                    conversationType = conversation.conversationType
                    toId = conversation.toId
                    if (conversation.toName != null && conversation.toName != toName) {
                        toName = conversation.toName
                    }
                },
                null,
                fromChatRouter = true,
                type = openWebViewType
            )
        }
    }

    /**
     * 到IM详情页
     * @param fromChatRouter Boolean 是否为聊天界面跳转 true 平台内部跳转 false 通知栏跳转
     * @param resultCode Int? 请求码
     */
    fun toChat(
        context: Context,
        conversation: ConversationInfo,
        resultCode: Int?,
        fromChatRouter: Boolean = false,
        messageId: String = "",
        type: WebViewTarget = WebViewTarget.Intent2
    ) {
        // Starting activities and navigating need the main thread. The intent is built before
        // unreadCount is cleared, so its conversationInfo JSON keeps the old count.
        scope.launch(Dispatchers.Main)
        {
            val chatIntent = intent(context, fromChatRouter, conversation, messageId)
            conversation.unreadCount = 0
            // mobileUrl takes precedence over url. A non-String value counts as missing, and an
            // empty string falls through to the chat branch.
            val urlsss =
                (conversation.ext["mobileUrl"] as? String)
                    ?: (conversation.ext["url"] as? String)
            urlsss?.takeIf { it.isNotEmpty() }?.let { url ->
                val formatUrl =
                    ConversationUrlFormatter.formatConversationParams(url, conversation)
                // Opens the generic web screen with the formatted URL plus every webviewSetting
                // entry as extra parameters. This branch sends no read receipt and does not make
                // the conversation current.
                ImNavigation.navigateTo(
                    NavigatorScreen.WebViewScreen.path, context,
                    imNavParams {
                        put("url", formatUrl)
                        val web =
                            conversation.ext["webviewSetting"] as? JSONObject
                        web?.forEach { (k, v) ->
                            put(k, v)
                        }
                    },
                    imNavListener { }
                )
            } ?: let {
                // The conversation becomes current for any context. The receipt and the launch
                // below, however, need a BaseActivity, so with any other context nothing opens.
                AppState.setCurrentConversation(conversation)
                (context as? BaseActivity)?.also {
                    it.imSocket.sendWithOutChannel(
                        ChatBody.ChatBodyFactory.createReadReceiptChatBody(
                            conversation
                        )!!
                    )
                    // Only whether resultCode is null matters here. Any non-null value starts the
                    // intent for a result with the fixed request code 4001.
                    if (type == WebViewTarget.Intent2) {
                        if (resultCode == null) {
                            context.startActivity(chatIntent)
                        } else {
                            it.startActivityForResult(chatIntent, 4001)
                        }
                    } else {
                        // Any other WebViewTarget loads the chat as a web page. userInfo is the user
                        // JSON, URL-encoded and then Base64-encoded.
                        ChatWebViewOpener(type).open(it,
                            Bundle().apply {
                                // The page hides its own header and footer and is authorized with
                                // the current token. messageId is passed as it is, so the default
                                // empty string yields an empty parameter.
                                putString(
                                    "url",
                                    "${ImConstants.mobileStaticServer}/external/chat" + "/index.html#/?conversationType=${conversation.conversationType}&toId=${conversation.toId}&" + "messageId=${messageId}&hideHead=1&hideFoot=1&access_token=${UserConstants.getToken()}&userInfo=${
                                        EncodeUtils.base64Encode2String(
                                            EncodeUtils.urlEncode(
                                                JSON.toJSONString(UserConstants.USER_INFO),
                                                StandardCharsets.UTF_8.toString()
                                            )
                                                .toByteArray(StandardCharsets.UTF_8)
                                        )
                                    }&disableChat=0"
                                )
                                // The conversation name becomes the native title, the native
                                // header is hidden as well, and input is enabled.
                                putString("title", conversation.toName)
                                putBoolean("hideHead", true)
                                putBoolean("isEnableInput", true)
                            }, WebViewActivityKt::class.java
                        )
                    }
                }
            }
        }
    }


}
