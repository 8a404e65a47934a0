/*
 * Wires a chrome client so that page load progress and page titles feed the Compose state the
 * screen reads.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * 设置WebChromeClient的进度和标题监听器
 */
internal class WebViewChromeClientSetup(
    private val progress: MutableFloatState,
    private val activity: WebViewActivityKt,
    private val titleState: MutableState<String>,
): (BaseWebChromeClient) -> Unit {

    override fun invoke(client: BaseWebChromeClient) {
        // Progress arrives as 0–100 and is stored as a fraction, e.g. 45 becomes 0.45, clamped to
        // 0..1.
        client.onProgressChange { value ->
            progress.floatValue = (value / 100f).coerceIn(0f, 1f)
        }
        client.onReceiveTitle {
            val webBackForwardList = activity.webView.copyBackForwardList()
            // A "title" intent extra always wins; otherwise the page title is used only on the
            // first history entry, so later pages show an empty title.
            val i = activity.intent.getStringExtra("title") ?: it.takeIf {
                webBackForwardList.currentIndex == 0
            }
            titleState.value = i ?: ""
        }
    }

}
