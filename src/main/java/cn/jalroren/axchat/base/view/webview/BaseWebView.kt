/*
 * Extends WebView so that it registers a JavaScript bridge object when built, applies a fixed set
 * of settings and clients in configuration, and sends page loads with an Authorization bearer
 * header built from the stored token. The single-argument loadUrl hands any URL the internal
 * router accepts to ImNavigation, passing its query parameters along. Other URLs are formatted and
 * loaded with Authorization and Device-Type headers. onPause and onResume share one flag: onPause
 * stores whether the app is in the foreground, and onResume, when the flag is set, sends an
 * appDidEnterForeground notice to the page through evalNativeJs and then clears it. Touches are
 * refused with a toast while either recording flag in RecordUtils is on.
 */
package cn.jalroren.axchat.base.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.content.MutableContextWrapper
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.baseWebViewChromeClient
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.isAppForeground
import cn.jalroren.axchat.utils.isTabletDevice

import com.alibaba.fastjson.JSONObject

import torrirex.DeviceClient
import torrirex.RecordUtils
import torrirex.UrlUtils

import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.canUseInternalRouter
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onFailure
import xyz.garvotro.router.onStart
import xyz.garvotro.router.onSuccess
import xyz.garvotro.router.put

/**
 * navItem is used only by the bridge object built in init; the constructor context is kept as
 * hostContext for strings, device checks, routing and the chrome client.
 */
open class BaseWebView(context: Context, private var navItem: NavItem?) : WebView(context) {
    private var hostContext: Context = context
    private var recordUtils = RecordUtils
    /**
     * Compose state backing the flag below; only the setter is synchronized, and reads go straight
     * to the state value.
     */
    private val isInBack2ForegroundState: MutableState<Boolean> = mutableStateOf(false)
    private var isInBack2Foreground: Boolean
        get() {
            return isInBack2ForegroundState.value
        }
        @Synchronized set(value) {
            isInBack2ForegroundState.value = value
        }

    init {
        // A failure to register the bridge is logged under the WebView tag and does not stop
        // construction; page scripts reach the bridge as window._native.
        runCatching {
            addJavascriptInterface(AndroidJs(this, hostContext, navItem), "_native")
        }.onFailure {
            LogServer.debug("WebView", it.stackTraceToString())
        }
    }

    /**
     * Unwraps one level of MutableContextWrapper so the chrome client and the reload log get the
     * wrapped context; any other context is returned as is.
     */
    fun Context.baseContext(): Context {
        return if (this is MutableContextWrapper) this.baseContext else this
    }

    /**
     * @方法介绍: 加载配置
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun configuration(webViewClient: WebViewClient) {
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        // Appends " mobileIM " to the current user agent instead of replacing it, so calling
        // configuration twice appends it twice.
        settings.userAgentString = settings.userAgentString + " mobileIM "
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.databaseEnabled = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.loadsImagesAutomatically = true
        settings.setGeolocationEnabled(true)
        //支持内容重新布局
        settings.useWideViewPort = true
        //禁止缓存密码
        settings.savePassword = false
        // This switch is static and so applies to every WebView in the process; it is on only when
        // the app is built as debuggable.
        setWebContentsDebuggingEnabled(
            (hostContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        //适应内容大小
        settings.loadWithOverviewMode = true
        setWebViewClient(webViewClient)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // With multiple windows supported and automatic opening allowed, window.open requests go
        // to the chrome client rather than loading in this view.
        settings.setSupportMultipleWindows(true)
        // The chrome client gets the unwrapped host context and an empty trailing lambda.
        webChromeClient = baseWebViewChromeClient(hostContext.baseContext()) { }
    }

    // 忽略执行脚本时抛出的异常
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // When the call throws, the callback is never invoked, so callers such as evalNativeJs get
        // no result in that case.
        kotlin.runCatching {
            super.evaluateJavascript(script, callback)
        }
    }


    override fun loadUrl(url: String) {
        // Request headers are the bearer token and a device type of "Pad." or "Phone." followed by
        // the stored device UUID, chosen by the tablet check.
        val map = HashMap<String, String>()
        val token: String = UserConstants.getToken()
        map["Authorization"] = "Bearer $token"

        map["Device-Type"] = if (hostContext.isTabletDevice()) {
            "Pad.${
                DeviceClient.readUUID()
            }"
        } else {
            "Phone.${
                DeviceClient.readUUID()
            }"
        }
        // URLs the internal router accepts never reach the WebView: they go to ImNavigation, with
        // each query parameter whose name and value are non-null copied into the nav params, and
        // the method then returns.
        if (canUseInternalRouter(url)) {
            val uri = Uri.parse(url) ?: return
            ImNavigation.navigateTo(
                url,
                hostContext,
                imNavParams {
                    for (name in uri.queryParameterNames ?: emptySet()) {
                        val args = name ?: continue
                        val argValue = uri.getQueryParameter(args) ?: continue
                        put(args, argValue)
                    }
                },
                imNavListener {
                    this.onStart {
                        LogServer.debug("ImNavigation", "开始进行内部路由:${uri}")
                    }
                    this.onSuccess {
                        LogServer.debug("ImNavigation", "内部路由完成:${uri}")
                        println()
                    }
                    this.onFailure {
                        LogServer.debug("ImNavigation", "内部路由失败:${uri} ${it.stackTraceToString()}")
                    }
                }
            )
            return
        }
        // Other URLs are formatted first, and an empty result cancels the load; the log line
        // records the URL as passed in, not the formatted one.
        val realUrl = UrlUtils.formatUrlParams(url)
        if (realUrl.isEmpty()){
            return
        }
        LogServer.debug("BaseWebView","$url")
        super.loadUrl(realUrl, map)
    }

    /**
     * @方法介绍:onPause
     */
    override fun onPause() {
        super.onPause()
        // Records whether the app was in the foreground at the moment of pausing; onResume reads
        // this to decide whether to notify the page.
        isInBack2Foreground = hostContext.isAppForeground
    }
    /**
     * @方法介绍:onResume
     */
    override fun onResume() {
        super.onResume()
        // When the flag is set, the page receives native.onNotice with
        // {"type":"appDidEnterForeground"} and no id. The flag is then cleared, so one pause
        // yields at most one notice.
        if (isInBack2Foreground) {
            this.evalNativeJs("onNotice", null, JSONObject().apply {
                put("type", "appDidEnterForeground")
            }.toJSONString())
            isInBack2Foreground = false
        }
    }

    /**
     * @方法介绍: 触摸事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While either recording flag is true, the event is not passed to WebView and false is
        // returned. A recording toast is queued for every such event.
        return if (!RecordUtils.inPressRecord.value && !RecordUtils.inClickRecord.value) {
            super.onTouchEvent(event)
        } else {
            ToastManager.enqueueToast(
                hostContext.getString(R.string.recording)
            )
            false
        }
    }

    /**
     * @方法介绍: 刷新
     */
    override fun reload() {
        LogServer.debug("BaseWebViewReload", "刷新${hostContext.baseContext()::class.java.name}")
        UrlUtils.formatUrlParams(url)
        super.reload()
    }

    /**
     * Delegates with no NavItem, so the bridge receives null.
     */
    constructor(context: Context) : this(context, null)

    // the form a layout inflates; WebView(context) takes no attributes, so the id is kept here
    constructor(context: Context, attrs: AttributeSet) : this(context, null) {
        // NO_ID is kept when the attribute set has no android:id.
        id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID)
    }

    /**
     * Caller headers are copied first, and then Authorization is overwritten with the current
     * token. Device-Type is not added here, and the URL is formatted without the empty check or
     * the router branch of the single-argument loadUrl.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        val args = LinkedHashMap<String, String>().apply {
            this.putAll(additionalHttpHeaders)
            this["Authorization"] = "Bearer ${UserConstants.getToken()}"
        }
        super.loadUrl(UrlUtils.formatUrlParams(url), args)
    }
}
