/*
 * Reloads the fragment's web view; suspend, so it's called from coroutines.
 */
package cn.jalroren.axchat.base.fragment

suspend fun WebViewFragment.reloadWebView() {
    webView.reload()
}
