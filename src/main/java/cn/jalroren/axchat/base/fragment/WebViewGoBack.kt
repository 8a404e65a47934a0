/*
 * Wraps a fragment as a callable that moves its web view back.
 */
package cn.jalroren.axchat.base.fragment

class WebViewGoBack(private val fragment: WebViewFragment) : ()->Unit{
    override fun invoke() {
        fragment.webView.goBack()
    }
}
