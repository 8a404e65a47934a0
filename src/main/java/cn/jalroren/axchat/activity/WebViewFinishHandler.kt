/*
 * Closes the activity when invoked, for use as a finish callback.
 */
package cn.jalroren.axchat.activity

/**
 * WebView完成处理器
 */
internal class WebViewFinishHandler(
    private val activity: WebViewActivityKt
) : () -> Unit{

    override fun invoke() {
        activity.finish()
    }

}
