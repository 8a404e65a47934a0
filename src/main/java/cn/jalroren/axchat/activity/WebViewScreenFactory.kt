/*
 * Builds a FrameLayout of the given width and height and puts the activity's shared web view in
 * it. The web view is set up with a cache mode, a JavaScript bridge named _native and the start
 * URL. The factory also hooks the chrome client's full-screen video callbacks. Showing a custom
 * view stores its callback in the shared state, sets the full-screen and keep-screen-on flags and
 * attaches the view to the decor view. Hiding reverses each of these steps.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.base.view.webview.AndroidJs
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.logger.LogServer

internal class WebViewScreenFactory(
    private val width: Int,
    private val height: Int,
    private val activity: WebViewActivityKt,
    private val isCache: Boolean,
    private val url: String,
    private val decorView: ViewGroup?,
    private val state: MutableState<WebChromeClient.CustomViewCallback?>,
) : (Context) -> FrameLayout {

    override fun invoke(context: Context): FrameLayout {
        val frameLayout = FrameLayout(context)
        val layoutParams = ViewGroup.LayoutParams(width, height)
        frameLayout.layoutParams = layoutParams
        // The logged hash code shows whether the same web view instance is reused across factory
        // calls.
        LogServer.debug("WebViewActivity", "创建webView时的hashCode:" + activity.webView.hashCode())
        val webView: WebView = activity.webView.apply {
            // If activity.webChromeClient is null, the web view's client is set to null and no
            // full-screen hooks are installed.
            webChromeClient = activity.webChromeClient?.apply {
                // Both callbacks capture this variable, so hide can remove the view that show
                // attached.
                var customView: View? = null
                onShowWebViewCustomView { custom_view, callback ->
                    // 通知取消当前可能正在播放的视频（如果有）
                    state.value?.onCustomViewHidden()
                    state.value = callback
                    customView = custom_view
                    activity.let {
                        val window = it.window
                        // 隐藏状态栏
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        // 保持屏幕常亮
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    decorView?.let {
                        it.removeView(custom_view)
                        // Removing the view first lets the same custom view be shown again without
                        // addView failing because the decor view already holds it.
                        it.addView(custom_view)
                    }
                }
                onHideWebViewCustomView {
                    // Clearing the state after notifying means a later show won't call this old
                    // callback a second time.
                    state.value?.onCustomViewHidden()
                    state.value = null
                    frameLayout.removeView(customView)
                    activity.let {
                        val window = it.window
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    decorView?.removeView(customView)
                    customView = null
                }
            }
            settings.savePassword = false
            // With isCache true, cached copies are used even if stale and the network only on a
            // miss; otherwise normal HTTP cache rules apply.
            settings.cacheMode = when (isCache) {
                true -> WebSettings.LOAD_CACHE_ELSE_NETWORK
                else -> WebSettings.LOAD_DEFAULT
            }
            this.layoutParams = ViewGroup.LayoutParams(width, height)
            addJavascriptInterface(
                AndroidJs(
                    this,
                    this.context,
                    NavItem(isFullScreen = activity.isFullScreen)), "_native"
            )
            loadUrl(this@WebViewScreenFactory.url) // the factory's url, not the web view's own (null before a load)
            (this.parent as? ViewGroup)?.removeView(this)
        }
        // The shared web view can still sit in an earlier container, which is why the apply block
        // detaches it from its old parent just before this add.
        frameLayout.addView(webView)
        return frameLayout
    }

}
