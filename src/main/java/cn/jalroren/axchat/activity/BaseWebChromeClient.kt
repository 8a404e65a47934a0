/*
 * Bridges a WebView's page events to the screen that hosts it. Titles, progress, custom views and
 * permission prompts go to function properties that host code can reassign. Alerts, popup windows,
 * console output and file choosing are handled here. The default geolocation and media-capture
 * handlers ask for the runtime permission, then answer the WebView's callback or request. Popup
 * windows and file choosing need the given context itself to be a BaseActivity, because they use
 * its launchers, its onReceiveFiles slot and its popup sheet; otherwise they take the default path
 * or cancel.
 */
package cn.jalroren.axchat.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.bottomsheet.webViewBottomDialog
import cn.jalroren.axchat.bottomsheet.webViewBottomStateListener
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.WebViewPool


/**
 * The context may be a MutableContextWrapper. Members below differ in whether they use it as given
 * or use the unwrapped c.
 */
class BaseWebChromeClient(val context: Context) : WebChromeClient() {

    // Context unwrapped from a MutableContextWrapper, if any
    val c: Context = if (context is MutableContextWrapper) {
        // The !! throws if a MutableContextWrapper has no base context yet.
        context.baseContext!!
    } else {
        context
    }

    var onReceiveTitle: (title: String?) -> Unit = {}
    var onProgressChange: (newProgress: Int) -> Unit = {}
    /**
     * The default handler answers with retain set to false, so the WebView does not remember the
     * decision for the origin.
     */
    var onGeolocationPermissionShowPrompt: (
        origin: String?,
        callback: GeolocationPermissions.Callback?,
    ) -> Unit = { origin, callback ->
        val clarification = context.getString(R.string.permission_request_clarification)
        val msg = context.getString(R.string.app_need_location_permission)
        PermissionUtilsKt.requestLocationPermission(
            context,
            title = clarification,
            message = msg,
            onAgree = { callback?.invoke(origin, true, false) },
            onRefuse = { callback?.invoke(origin, false, false) },
        )
    }
    /**
     * onPermissionRequest passes the unwrapped c here. The lambda's own context parameter shadows
     * the class property, so strings and permission dialogs use the unwrapped context.
     */
    var onPermissionRequesting: (request: PermissionRequest?, context: Context) -> Unit =
        handler@{ request, context ->
            if (request == null) return@handler
            LogServer.debug("BaseWebViewFragment", request.resources.joinToString(","))
            // Only requests for exactly one audio or video resource are prompted for. Requests for
            // several resources, or for any other resource, are denied.
            if (request.resources.size == 1) {
                when (request.resources[0]) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        val clarification = context.getString(R.string.permission_request_clarification)
                        val msg = context.getString(R.string.app_need_audio_permission_to_voice_spelling)
                        PermissionUtilsKt.requestAudioPermission(
                            context,
                            clarification,
                            msg,
                            onAgree = { request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) },
                            onRefuse = { request.deny() },
                        )
                    }

                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        val clarification = context.getString(R.string.permission_request_clarification)
                        val msg = context.getString(R.string.app_need_camera_permission)
                        PermissionUtilsKt.requestCameraPermission(
                            context,
                            clarification,
                            msg,
                            onAgree = {
                                request.grant(
                                    arrayOf(
                                        PermissionRequest.RESOURCE_VIDEO_CAPTURE
                                    )
                                )
                            },
                            onRefuse = { request.deny() },
                        )
                    }

                    else -> request.deny()
                }
            } else {
                request.deny()
            }
        }

    /**
     * The Activity is resolved from the unwrapped context, because AlertDialog needs an Activity
     * rather than a wrapper.
     */
    var onJsAlertDialog: (view: WebView, url: String, message: String, result: JsResult) -> Boolean =
        { view, url, message, result ->
            val activity = if (context is MutableContextWrapper) {
                context.baseContext as? Activity
            } else {
                context as? Activity
            }

            if (activity == null) {
                // Returning false leaves the alert to the WebView's own handling.
                false
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(context.getString(R.string.tip))
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.sure), null)
                    .setCancelable(false)
                    .create()
                    .show()
                // confirm() runs right after show(), so the page's script continues before the
                // user taps the button.
                result.confirm()
                true
            }

        }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        return onJsAlertDialog(view, url, message, result)
    }

    override fun onCloseWindow(view: WebView?) {
        super.onCloseWindow(view)
        val webview = view as? BaseWebView ?: return
        // Only a BaseWebView gets the native "close" call. Any other view only gets the superclass
        // behaviour.
        webview.evalNativeJs("close")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val lineNo = consoleMessage?.lineNumber()
        val message = consoleMessage?.message()
        // If consoleMessage is null, this logs "line:null => null".
        LogServer.debug("BaseWebView", "line:$lineNo => $message")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The check uses the context as given, so a BaseActivity inside a MutableContextWrapper
        // also takes the superclass path.
        val activity = context as? BaseActivity
        if (activity == null) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        // Each popup gets a new view configured through WebViewPool. The sheet's onClose destroys
        // that view.
        val webView1 = WebViewPool.config(BaseWebView(activity), activity)

        val bottomDialog = webViewBottomDialog(activity,
            webView = webView1,
            bottomStateListener = webViewBottomStateListener {
                onClose = {
                    webView1.destroy()
                }
            })

        val obj = resultMsg?.obj
        // Without a WebViewTransport in the message, this returns false and the sheet is never
        // shown.
        val transport = obj as? WebView.WebViewTransport ?: return false
        transport.webView = webView1

        bottomDialog.show()
        // sendToTarget must come after transport.webView is set, because it hands the new view
        // back to the WebView that opened the popup.
        resultMsg!!.sendToTarget()

        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // The superclass call runs first. The replaceable handler then answers the callback.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        onGeolocationPermissionShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        onHideWebViewCustomView()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // The request is passed with c rather than the wrapped context.
        onPermissionRequesting(request, c)
    }

    var onHideWebViewCustomView: () -> Unit = {}

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgressChange(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        onReceiveTitle(title)
    }

    var onShowWebViewCustomView: (
        view: View?,
        callback: CustomViewCallback?
    ) -> Unit = { _, _ ->
    }

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        onShowWebViewCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {

        // Returning true means this client owns the callback, so it is answered with null to
        // finish the pending chooser.
        if (context !is BaseActivity) {
            "上下文不正确!".enqueueToast()
            filePathCallback.onReceiveValue(null)
            return true
        }

        val acceptTypes = fileChooserParams.acceptTypes?.toList() ?: emptyList()

        val realTypes = arrayListOf<String>()

        // Entries starting with a dot are treated as file extensions and mapped to MIME types.
        // Unknown extensions are dropped. For example, [".jpg", "image/png"] becomes
        // ["image/jpeg", "image/png"]. Entries without a dot are kept unchanged, including an
        // empty one.
        acceptTypes.forEach { type ->
            var realMimeType: String? = type
            if (type.startsWith(".")) {
                realMimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(type.replace(".", ""))
            }
            if (realMimeType != null) {
                realTypes.add(realMimeType)
            }
        }

        // The result slot is set before any launcher starts, so whichever launcher returns
        // delivers its URIs to this page's callback.
        context.onReceiveFiles = {
            filePathCallback.onReceiveValue(it.toTypedArray())
        }

        if (realTypes.isNotEmpty()) {
            when (realTypes.first()) {
                "image/*" -> {
                    // With capture enabled, the camera is used only after the permission is
                    // granted. A refusal shows a toast and answers null.
                    if (fileChooserParams.isCaptureEnabled) {
                        val clarification = context.getString(R.string.permission_request_clarification)
                        val msg = context.getString(R.string.app_need_camera_permission)
                        PermissionUtilsKt.requestCameraPermission(
                            context,
                            clarification,
                            msg,
                            onAgree = { context.takePhotoLauncher.launch(Unit) },
                            onRefuse = {
                                context.getString(R.string.app_need_camera_permission).enqueueToast()
                                filePathCallback.onReceiveValue(null)
                            },
                        )
                    } else {
                        // The original acceptTypes are passed here, including any dot-extension
                        // entries, rather than the resolved MIME types.
                        context.fileLauncher.launch(fileChooserParams.acceptTypes)
                    }
                    return true
                }

                "video/*" -> {
                    if (fileChooserParams.isCaptureEnabled) {
                        val clarification = context.getString(R.string.permission_request_clarification)
                        val msg = context.getString(R.string.app_need_camera_permission)
                        PermissionUtilsKt.requestCameraPermission(
                            context,
                            clarification,
                            msg,
                            onAgree = { context.videoLauncher.launch(Unit) },
                            onRefuse = {
                                context.getString(R.string.app_need_camera_permission).enqueueToast()
                                filePathCallback.onReceiveValue(null)
                            },
                        )
                    } else {
                        context.fileLauncher.launch(fileChooserParams.acceptTypes)
                    }
                    return true
                }
            }
        }

        if (realTypes.isNotEmpty()) {
            val first = realTypes.first()
            if (first.isNotEmpty()) {
                context.fileLauncher.launch(arrayOf(first))
            } else {
                context.fileLauncher.launch(arrayOf("*/*"))
            }
            return true
        }

        // Reached when acceptTypes is null or every entry was an unknown extension. The picker
        // then accepts any type.
        context.fileLauncher.launch(arrayOf("*/*"))

        return true
    }
}
