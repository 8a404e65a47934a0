/*
 * Embeds a pooled WebView that shows the web chat page for one conversation inside a Compose box.
 * When the view is first created, it sizes itself from the box constraints and attaches a
 * remembered chrome client. Only when the user is logged in does it load the chat URL, which
 * carries the conversation, the access token and the encoded user info. On each update while the
 * input bar has focus, it waits 300 ms in the given scope and then asks the page to scroll to the
 * bottom.
 */
package cn.jalroren.axchat.activity.message

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.activity.baseWebViewChromeClient
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.utils.WebViewPool
import cn.jalroren.axchat.utils.byteArray
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.EncodeUtils
import torrirex.ConversationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WebViewContent(
    private val context: Context,
    private val conversation: ConversationInfo,
    private val conversationType: String,
    private val toId: String,
    private val userInfoState: State<LoginState2>,
    private val scope: CoroutineScope,
    private val inputBarFocusState: State<ChatFocusState>,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // Remembered so that the same chrome client is kept across recompositions instead of being
        // rebuilt each time.
        val chromeClient = remember { baseWebViewChromeClient(context = context) { } }
        AndroidView(
            factory = { viewContext ->
                val width = if (boxScope.constraints.hasFixedWidth) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                val height = if (boxScope.constraints.hasFixedHeight) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                WebViewPool.config(BaseWebView(viewContext, null), viewContext).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    webChromeClient = chromeClient

                    // A missing or non-string messageId becomes an empty string in the URL.
                    val messageId = conversation.ext["messageId"] as? String ?: ""
                    val userInfoState = userInfoState.value
                    // The chat page is only loaded once the user is logged in
                    if (userInfoState is LoginState2.LoginStateOnSuccess) {
                        val userInfo = userInfoState.userInfo
                        val accessToken = userInfoState.accessToken
                        // The user info is serialized to JSON, URL-encoded as UTF-8, then
                        // Base64-encoded so it fits into one query parameter.
                        val userInfoJs =
                            EncodeUtils.urlEncode(JSON.toJSONString(userInfo), Charsets.UTF_8.name())
                        val userInfoJsBase64 = EncodeUtils.base64Encode2String(userInfoJs.byteArray())
                        // The factory runs only when the view is created, so a login that succeeds
                        // later does not load the page here.
                        loadUrl(
                            "${ImConstants.mobileStaticServer}/external/chat/index.html#/?conversationType=$conversationType" +
                                    "&toId=$toId&messageId=$messageId&hideHead=1&hideFoot=1" +
                                    "&access_token=${accessToken}&userInfo=${userInfoJsBase64}&disableChat=${conversation.disableChat}",
                        )
                    }
                }
            },
            update = { webView ->
                // Keep the chat scrolled to the bottom while the input bar has focus
                if (inputBarFocusState.value is ChatFocusState.HasFocus) {
                    // Each focused update launches a new coroutine, so several quick updates can
                    // queue several scroll calls.
                    scope.launch {
                        delay(300)
                        webView.evalNativeJs("chatScrollBottom")
                    }
                }
            },
        )
    }
}
