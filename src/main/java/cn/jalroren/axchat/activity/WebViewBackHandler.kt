/*
 * Handles a back press on the activity's web view by stepping back through page history when
 * possible and otherwise closing the activity.
 */
package cn.jalroren.axchat.activity

/**
 * WebView返回处理器
 */
internal class WebViewBackHandler(
    private val activity: WebViewActivityKt
) : () -> Unit {

    override fun invoke() {
        val it = activity.webView
        val webBackForwardList = it.copyBackForwardList()
        // When index 1 has the same original URL as index 0, going back would only show the same
        // page again, so the activity finishes instead.
        if (
            webBackForwardList.currentIndex == 1 &&
            webBackForwardList.size >= 2 &&
            webBackForwardList.getItemAtIndex(0).originalUrl == webBackForwardList.getItemAtIndex(
                1
            ).originalUrl
        ) {
            activity.finish()
        } else if (it.canGoBack()) {
            it.goBack()
        } else {
            activity.finish()
        }
    }

}
