/*
 * Builds a bottom-sheet dialog that hosts a web page and ties the web view to the dialog's
 * lifecycle callbacks. A passed-in web view is used as it is; otherwise a new one is set up
 * through WebViewPool and loads the url when the url is non-empty. While bound, the dialog listens
 * on the shared webview event bus and passes each event to the page's onNotice script function.
 * Back presses step through the page history before closing. Closing unregisters from the bus,
 * destroys the web view and notifies the caller's listener. An optional header row offers close,
 * reload and a pin toggle driven by pinnedState.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.WebViewPool
import torrirex.AppState
import torrirex.baseBottomDialog
import torrirex.onBackPressed
import torrirex.onBindEventBus
import torrirex.onClose
import torrirex.onEvent
import torrirex.onGetView
import torrirex.onShow
import torrirex.onState
import torrirex.onUnbindEventBus
import torrirex.pinned
import torrirex.setContent
import torrirex.unPinned

/**
 * Creates a listener, applies block to it and returns the configured listener.
 */
fun webViewBottomStateListener(block: WebViewBottomStateListener.() -> Unit) =
    WebViewBottomStateListener().also(block)

/**
 * Stores block as the listener's onSendInput callback; a later call replaces the earlier one.
 */
fun WebViewBottomStateListener.onSendInput(block: (String) -> Unit) {
    onSendInput = block
}

fun webViewBottomDialog(
    activity: BaseActivity,
    height: Int = 0,
    url: String = "",
    title: String = "",
    isEnableInput: Boolean = false,
    hideHead: Boolean = false,
    webView: BaseWebView? = null,
    bottomStateListener: BottomDialogStateListener,
): BaseBottomDialog {
    // The also block binds only to the WebViewPool result, so a caller-supplied webView never gets
    // url loaded here.
    return baseBottomDialog(activity = activity, height = height, false) {
        //创建WebView
        val internalWebView = webView ?: WebViewPool.config(BaseWebView(activity, null), activity)
            .also { if (url.isNotEmpty()) it.loadUrl(url) }
        onGetView { internalWebView }
        onBindEventBus { AppState.webviewEventBus.register(this) }
        onUnbindEventBus { AppState.webviewEventBus.unregister(this) }
        // Forward events to the page as a string argument
        onEvent {
            // Non-string events are sent as an empty-string argument, so the page is still
            // notified of them.
            internalWebView.evalNativeJs(
                "onNotice",
                null,
                (it as? String) ?: ""
            )
        }
        onState { commonDialog, state ->
            bottomStateListener.onState(commonDialog, state)
        }
        onShow {
            // Each show points the activity's onClose hook at this dialog, replacing whatever hook
            // was set before.
            activity.onClose = {
                close()
            }
            bottomStateListener.onShow()
        }
        onBackPressed {
            // Back first walks the page history, and the dialog closes only when there is no
            // earlier page.
            if (internalWebView.canGoBack()) {
                internalWebView.goBack()
            } else {
                close()
            }
        }
        onClose {
            // The bus registration is dropped before the view is destroyed, so no later event is
            // forwarded to a destroyed view; the listener hears of the close last.
            AppState.webviewEventBus.unregister(this)
            internalWebView.destroy()
            bottomStateListener.onClose()
        }
        setContent {
            // Reading pinnedState through a delegate makes the pin icon recompose whenever pinning
            // changes.
            val pinned by pinnedState
            // With hideHead true there is no close, reload or pin button, so only back press or
            // the activity hook can close the dialog.
            if (!hideHead) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = { close() }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    Text(text = title, modifier = Modifier.weight(1f))
                    // Shows a refreshing toast, then reloads the current page rather than the
                    // original url.
                    IconButton(onClick = {
                        ToastManager.enqueueToast(activity.getString(R.string.refreshing), false, false)
                        internalWebView.reload()
                    }) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                    // Unpin when pinned, otherwise pin
                    IconButton(onClick = {
                        if (pinned) this@baseBottomDialog.unPinned() else this@baseBottomDialog.pinned()
                    }) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // When pinned, the ic_pin image carries the unPinned description, and
                            // when unpinned, ic_unpin carries pinned, matching what a tap will do.
                            Crossfade(targetState = pinned, label = "") { isPinned ->
                                if (isPinned) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_pin),
                                        contentDescription = stringResource(id = R.string.unPinned),
                                        modifier = Modifier.fillMaxSize()
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_unpin),
                                        contentDescription = stringResource(id = R.string.pinned),
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
