/*
 * Renders a bottom-sheet body holding a WebView and overlays the custom view that the chrome
 * client reports, such as fullscreen video. The composable keeps a saveable visibility flag plus
 * the current custom view and its callback. The show and hide hooks installed on
 * baseWebViewChromeClient change that state from coroutines on a remembered scope.
 * AnimatedVisibility reads the flag to add or remove an AndroidView wrapping the stored view.
 */
package cn.jalroren.axchat.bottomsheet

import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.activity.baseWebViewChromeClient
import cn.jalroren.axchat.activity.onHideWebViewCustomView
import cn.jalroren.axchat.activity.onShowWebViewCustomView
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.utils.WebViewDialogProxyUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BottomSheet 内嵌 WebView 内容组件
 *
 * 封装：
 * - WebView 加载
 * - 全屏视频处理（AnimatedVisibility + AndroidView 显示 WebView 的自定义视图）
 *
 * @param hostActivity WebViewContent 使用的 Activity
 * @param url WebView 加载的 URL
 * @param internalWebView 承载内容的 WebView
 * @param activity 用于 WebView 的 baseWebViewChromeClient
 */
class WebViewBottomDialogContent(
    private val hostActivity: BaseActivity,
    private val url: String,
    private val internalWebView: BaseWebView,
    private val activity: BaseActivity
) {

    /**
     * Being an operator lets callers invoke an instance directly, passing the sheet's padding,
     * which is applied only to the WebView layer.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val scope = rememberCoroutineScope()

        // ===== 全屏视频状态 =====
        val showVideoPlayer = rememberSaveable { mutableStateOf(false) }
        // Only the flag survives recreation, so a restored true flag with a null view makes the
        // factory fall back to an empty View.
        val videoPlayerView = remember { mutableStateOf<View?>(null) }
        val customViewCallback = remember { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }

        // 视频 UI 层
        AnimatedVisibility(
            visible = showVideoPlayer.value,
            content = {
                // 显示 WebView 提供的全屏视图
                val factory = remember { { context: Context -> videoPlayerView.value ?: View(context) } }
                AndroidView(factory = factory)
            }
        )

        // ===== WebView 内容层 =====
        WebViewDialogProxyUtil.WebViewContent(
            context = hostActivity,
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            url = url,
            webView = internalWebView,
            webChromeClient = baseWebViewChromeClient(activity) {
                onHideWebViewCustomView = {
                    scope.launch {
                        // Notifies the previous callback before dropping it.
                        customViewCallback.value?.onCustomViewHidden()
                        customViewCallback.value = null
                        // Flipping this to false lets AnimatedVisibility animate the video layer
                        // out and then remove it.
                        showVideoPlayer.value = false
                    }
                }
                onShowWebViewCustomView = { view, callback ->
                    scope.launch(Dispatchers.Main) {
                        // If a second show arrives while one is active, the earlier callback is
                        // told its view is hidden first.
                        customViewCallback.value?.onCustomViewHidden()
                        customViewCallback.value = callback
                        // Must be set before the flag becomes true, because the factory reads the
                        // view once, when the AndroidView is created.
                        videoPlayerView.value = view
                        showVideoPlayer.value = true
                    }
                }
            }
        )
    }
}
