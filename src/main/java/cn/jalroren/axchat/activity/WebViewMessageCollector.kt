/*
 * Collects string messages from a flow and passes each one to the page's webSocketOnMessage
 * JavaScript function, but only while the activity's notify flag is set.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.base.view.webview.evalNativeJs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class WebViewMessageCollector(
    private val activity: WebViewActivityKt
) : FlowCollector<String>{

    override suspend fun emit(value: String) {
        // Messages that arrive while the flag is off are dropped, not queued.
        if (activity.isNotify) {
            // WebView calls must run on the main thread, and collection may happen elsewhere.
            withContext(Dispatchers.Main) {
                activity.webView.evalNativeJs(
                    "webSocketOnMessage",
                    args = *arrayOf(value.ifEmpty { "" }),
                )
            }
        }
    }
}
