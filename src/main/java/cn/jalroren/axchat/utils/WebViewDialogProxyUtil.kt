/*
 * Shows a URL in a WebView inside a Compose dialog that sits on top of an activity's content view.
 * showDialog records the calling activity and creates the shared ComposeView, or reuses it. It
 * sets that view's content to WebViewDialog and attaches it to the window, while dismissDialog
 * detaches it. WebViewDialog themes the dialog and hosts WebViewContent, which supplies the
 * WebView and loads the URL. Both singleton fields hold state between calls, and showDialog must
 * run before WebViewDialog composes, because WebViewDialog reads activity.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.jalroren.axchat.activity.BaseWebChromeClient
import cn.jalroren.axchat.activity.baseWebViewChromeClient
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView
import torrirex.primaryColor

object WebViewDialogProxyUtil {

    /**
     * Passed to WebViewContent as its Context; being lateinit, it throws if read before any
     * showDialog call.
     */
    lateinit var activity: BaseActivity
    /**
     * Kept across calls so that one view is reused while dialogs open from the same activity.
     */
    lateinit var composeView: ComposeView

    @Composable
    fun WebViewContent(context: Context, modifier: Modifier, url: String,webView:BaseWebView?=null,webChromeClient:BaseWebChromeClient?=baseWebViewChromeClient(context)) {
        Surface {
            AndroidView(
                factory = {
                    (webView?: WebViewPool.config(BaseWebView(context),context)).apply {
                        this.webChromeClient = webChromeClient
                        loadUrl(url)
                    }
                },
                modifier = modifier,
                // Stop and tear down the WebView when it leaves the composition
                onRelease = {
                    runCatching {
                        it.stopLoading();
                        it.loadUrl("about:blank");
                        it.destroy()
                    }
                }
            )
        }
    }

    @Composable
    fun WebViewDialog(
        url: String,
        height: Int,
        dismissOnClickOutside: Boolean = true,
        dismissOnBackPress: Boolean = true
    ) {
        // Starts true each time the content is set; a dismiss request sets it false, hiding the
        // dialog, but composeView stays attached until dismissDialog removes it.
        val openDialog = remember { mutableStateOf(true) }
        MaterialTheme(
            colors = lightColors(
                primary = primaryColor,
                secondary = Color.White,
                background = Color.White,
                onPrimary = Color.White,
                onSecondary = Color(0xFF606569),
                onBackground = Color(0xFF606569),
                onSurface = Color(0xFF858999)
            ),
            shapes = MaterialTheme.shapes.copy(
                small = RoundedCornerShape(10.dp),
                medium = RoundedCornerShape(15.dp),
                large = RoundedCornerShape(30.dp)
            )
        ) {
            AnimatedVisibility(openDialog.value) {
                Dialog(
                    onDismissRequest = { openDialog.value = false },
                    properties = DialogProperties(
                        dismissOnBackPress = dismissOnBackPress,
                        dismissOnClickOutside = dismissOnClickOutside
                    )
                ) {
                    WebViewContent(
                        activity,
                        Modifier
                            .height(height.dp)
                            .fillMaxWidth(), url
                    )
                }
            }
        }
    }

    fun BaseActivity.dismissDialog() {
        // Does nothing if showDialog has never created composeView.
        window.decorView.findViewById<ViewGroup>(android.R.id.content).let { decorView ->
            if (::composeView.isInitialized) decorView.removeView(composeView)
        }
    }

    fun BaseActivity.showDialog(
        url: String,
        height: Int,
        dismissOnClickOutside: Boolean,
        dismissOnBackPress: Boolean
    ) {
        (!::activity.isInitialized || activity !== this@showDialog).apply {
            // The activity is replaced whenever showDialog is called from a different
            // activity.
            if (this) activity = this@showDialog
        }
        // A new ComposeView is made when none exists or when the current one was built with
        // another activity's context.
        window.decorView.findViewById<ViewGroup>(android.R.id.content).let { decorView ->
            if (!::composeView.isInitialized || composeView.context !== this) composeView = ComposeView(this)
            composeView.setContent{
                WebViewDialog(
                    url = url,
                    height = height,
                    dismissOnClickOutside = dismissOnClickOutside,
                    dismissOnBackPress = dismissOnBackPress
                )
            }
            // Removing first means addView never sees a view that already has this parent, which
            // would throw IllegalStateException; re-adding also puts the dialog host last, on top
            // of the content.
            decorView.removeView(composeView)
            decorView.addView(composeView)
        }
    }
}
