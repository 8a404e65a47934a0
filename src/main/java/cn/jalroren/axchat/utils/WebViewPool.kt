/*
 * Makes BaseWebViews and prepares them for the context they will be shown in. config re-points a
 * WebView's MutableContextWrapper at the real context, then sets hardware layering, full-size
 * layout, the IMWebViewClient and a download handler. clearAll wipes stored WebView data.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.annotation.MainThread

import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.IMWebViewClient
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.logger.LogServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WebViewPool : CoroutineScope by MainScope() {
    @MainThread
    @Synchronized
    fun clearAll() {
        val instance = App.instance
        // A short-lived WebView on the application context reaches the process-wide WebView data
        // and is then destroyed.
        launch(Dispatchers.Main) {
            val w = WebView(instance)
            with(CacheUtils) { w.clearWebViewData(instance) }
            w.destroy()
        }
    }

    companion object {
        @JvmStatic
        fun config(webView: BaseWebView, context: Context): BaseWebView {
            // Unwraps a MutableContextWrapper so the WebView's wrapper points at the underlying
            // context, not at another wrapper.
            val realContext =
                if (context is MutableContextWrapper) context.baseContext else context
            (webView.context as? MutableContextWrapper)?.baseContext = realContext

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            webView.configuration(IMWebViewClient(realContext!!))

            // Downloads are not fetched in-app. After the user agrees, the url goes to an
            // ACTION_VIEW intent, and refusing does nothing. FLAG_ACTIVITY_NEW_TASK lets the start
            // work from a non-activity context.
            webView.setDownloadListener { url, _, _, _, _ ->
                val title = context.getString(R.string.open_browser_tip)
                val massage = context.getString(R.string.app_will_jump_to_browser)
                PermissionUtilsKt.requestOpenBrowserPermission(
                    context,
                    title,
                    massage,
                    onAgree = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    },
                    onRefuse = {},
                )
            }

            return webView
        }
    }

    @Synchronized
    @MainThread
    fun create(context: MutableContextWrapper, navItem: NavItem?): BaseWebView {
        // A failed first construction is logged and retried once. If the retry throws too, the
        // exception reaches the caller.
        return runCatching {
            BaseWebView(context, navItem)
        }.onFailure {
            LogServer.debug("WebViewPool", it.stackTraceToString())
        }.getOrElse {
            return@getOrElse BaseWebView(context, navItem)
        }
    }
}
