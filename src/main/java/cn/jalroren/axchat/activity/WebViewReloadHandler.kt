/*
 * Reloads the activity's current web page when invoked, for use as a reload callback.
 */
package cn.jalroren.axchat.activity

/**
 * WebView重载处理器
 */
internal class WebViewReloadHandler(
    private val activity: WebViewActivityKt
): () -> Unit{

    override fun invoke() {
        activity.webView.reload()
    }

}
