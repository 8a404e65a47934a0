/*
 * Handles the back key for a WebViewActivityKt. In login state it finishes the activity; otherwise
 * it walks back through the web view history and finishes the activity once going back would leave
 * the page unchanged or no history is left.
 */
package cn.jalroren.axchat.activity

import androidx.activity.OnBackPressedCallback

/**
 * 处理实体返回键
 */
class BackPressedCallback(
    private val isLoginState: Boolean,
    private val activity: WebViewActivityKt
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (isLoginState) {
            activity.finish()

            return
        }

        // When isGestureBack is false the press is still consumed, because the callback is
        // registered as enabled, and nothing happens.
        activity.apply {
            if (isGestureBack) webView.let { web ->
                val webBackForwardList = web.copyBackForwardList()

                // For a history of [A, A] at index 1, going back would reload the same URL, so the
                // activity closes instead.
                if (webBackForwardList.currentIndex == 1 &&
                    webBackForwardList.size >=2 &&
                    webBackForwardList.getItemAtIndex(0).originalUrl ==
                    webBackForwardList.getItemAtIndex(1).originalUrl
                ) {
                    web.clearHistory()
                    activity.finish()
                } else if (web.canGoBack()) {
                    web.goBack()
                } else {
                    web.clearHistory()
                    activity.finish()
                }
            }
        }
    }
}
