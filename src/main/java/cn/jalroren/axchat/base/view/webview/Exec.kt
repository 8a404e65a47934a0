/*
 * Open base holding a web view and context; returnResult does nothing.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context

open class Exec(open val webView: BaseWebView, open val context: Context) {
    fun returnResult(webView: BaseWebView, context: Context){

    }
}
