/*
 * Provides a small Kotlin builder for a BaseWebChromeClient: baseWebViewChromeClient creates one
 * from a context, runs the configuration block with the client as receiver, and returns it. Inside
 * that block each extension function stores its lambda in the matching callback property of the
 * client. Calling the same extension twice keeps only the last lambda, because each call plainly
 * overwrites the property.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

fun baseWebViewChromeClient(
    context: Context,
    block: BaseWebChromeClient.() -> Unit = {},
): BaseWebChromeClient {
    val handler = BaseWebChromeClient(context)

    // The block runs before the return, so the caller gets the client with its callbacks already
    // assigned.
    handler.block()

    return handler
}

fun BaseWebChromeClient.onProgressChange(block: (newProgress: Int) -> Unit) {
    this.onProgressChange = block
}

fun BaseWebChromeClient.onReceiveTitle(block: (title: String) -> Unit) {
    this.onReceiveTitle = block
}

fun BaseWebChromeClient.onPermissionRequesting(block: (request: PermissionRequest, context: Context) -> Unit) {
    this.onPermissionRequesting = block
}

fun BaseWebChromeClient.onGeolocationPermissionShowPrompt(block: (origin: String, callback: GeolocationPermissions.Callback) -> Unit) {
    this.onGeolocationPermissionShowPrompt = block
}

fun BaseWebChromeClient.onShowWebViewCustomView(block: (view: View, callback: WebChromeClient.CustomViewCallback) -> Unit) {
    this.onShowWebViewCustomView = block
}

fun BaseWebChromeClient.onHideWebViewCustomView(block: () -> Unit) {
    this.onHideWebViewCustomView = block
}

fun BaseWebChromeClient.onJsAlertDialog(block: (view: WebView, url: String, message: String, result: JsResult) -> Boolean) {
    this.onJsAlertDialog = block
}
