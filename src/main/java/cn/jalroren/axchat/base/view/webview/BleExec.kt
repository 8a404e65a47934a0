/*
 * Holds a BaseWebView and a Context, with no behaviour of its own.
 */
package cn.jalroren.axchat.base.view.webview

import android.content.Context

class BleExec(private val webView: BaseWebView, private  val context: Context)
