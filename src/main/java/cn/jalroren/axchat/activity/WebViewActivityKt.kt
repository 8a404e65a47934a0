/*
 * Hosts a Compose screen around a pooled BaseWebView, configured from Intent extras that onCreate
 * reads once. Lifecycle callbacks and EventBus strings are passed into the page through
 * evalNativeJs under names such as onPause, onResume, onNotice and onUnmount. Activity results and
 * finished user selections are wrapped in AndroidJs.Result JSON and sent to onCallback with the
 * request id. onCreate assigns webView before anything else uses it, and an empty url makes the
 * activity finish early. The top-level functions build a BaseWebChromeClient and set its callback
 * properties in builder style.
 */
package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color as AndroidColor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.AndroidJs
import cn.jalroren.axchat.base.view.webview.BaseWebView
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.ui.components.keyboardAsState
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.utils.setScreenOrientation
import cn.jalroren.axchat.utils.WebViewPool
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * url and isEnableRefresh are Compose state, so composables that read them recompose when they
 * change, and their private setters mean only this class writes them; the plain flags below keep
 * their defaults until onCreate copies the Intent extras into them.
 */
@Suppress("DEPRECATION")
class WebViewActivityKt : BaseActivity() {
    var url by mutableStateOf("")
        private set
    /**
     * Assigned first thing in onCreate, before the url check, so onDestroy can still call into it
     * after an early finish().
     */
    lateinit var webView: BaseWebView
    var isCache = false
    var hasCloseButton = false
    var isGestureBack = true
    private var isResume = false
    var isEnableRefresh by mutableStateOf(false)
        private set
    var isFullScreen = false
    var hideHead = false

    private var receiveMessageJob: Job? = null
    var webChromeClient: BaseWebChromeClient? = null


    @Suppress("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        webView = WebViewPool.config(BaseWebView(this, null), this)
        isFullScreen = intent.getBooleanExtra("isFullScreen", false)
        // In full-screen mode the decor stops fitting system windows, so the page draws behind the
        // status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
        // Registered before the early return; onDestroy unregisters it on every path, including
        // that one.
        AppState.webviewEventBus.register(this@WebViewActivityKt)
        // Source order is the "url" extra, then AppState.largeUrl, then an empty string, which is
        // rejected just below.
        url = intent.getStringExtra("url") ?: AppState.largeUrl ?: ""
        if (url.isEmpty()) {
            ToastManager.enqueueToast("请检查传入URL是否正确")
            finish()
            return
        }
        // Cleared only once a url is accepted, even when it came from the extra, so a later launch
        // cannot pick up a stale large url.
        AppState.largeUrl = null
        val head = mutableStateOf(intent.getStringExtra("title") ?: "")
        hideHead = intent.getBooleanExtra("hideHead", false)
        isCache = intent.getBooleanExtra("isCache", false)
        isResume = intent.getBooleanExtra("isResume", false)
        isGestureBack = intent.getBooleanExtra("isGestureBack", true)
        hasCloseButton = intent.getBooleanExtra("hasCloseButton", false)
        val showWatermark = intent.getBooleanExtra("showWatermark", false)
        val isEnableInput = intent.getBooleanExtra("isEnableInput", false)
        // Replaces the field's initial value with the resource placeholder and the extra's enable
        // flag.
        inputData = InputData(isEnableInput, getString(R.string.plz_input_reply_content))

        isEnableRefresh = intent.getBooleanExtra("isEnableRefresh", false)
        val isEnableScreenRotation = intent.getBooleanExtra("isEnableScreenRotation", false)
        val isLoginState = intent.getBooleanExtra("isLoginState", false)
        // Falls back to white when the given color cannot be parsed
        val statusColor = Color(runCatching {
            AndroidColor.parseColor(intent.getStringExtra("statusBarColor") ?: "#00ffffff")
        }.getOrElse { Color.White.toArgb() })
        val darkIcon = intent.getBooleanExtra("darkIcon", true)
        // Orientation is pinned only when rotation is not allowed; the login-state lock below runs
        // afterwards and so wins.
        if (!isEnableScreenRotation) {
            setScreenOrientation()
        }
        if (isLoginState) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        // Paired with downCount in onDestroy under the same flag, so the counter stays balanced as
        // long as isNotify does not change in between.
        if (isNotify) {
            imSocket.addCount()
        }
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            imSocket.receiveStrQueue.collect(WebViewMessageCollector(this@WebViewActivityKt))
        }

        setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful composition, so the status bar color and icon
            // style are applied again on each recomposition.
            SideEffect {
                WebViewStatusBarUpdater(this@WebViewActivityKt, systemUiController, darkIcon, statusColor)()
            }
            val blue1Color = colorResource(id = R.color.common_text_blue1_color)
            val grayLightColor = colorResource(id = R.color.common_bg_color)
            val grayDarkColor = colorResource(id = R.color.common_overlay_color)
            val keyboardState = keyboardAsState()
            // Keyed on the keyboard state value, so the effect restarts each time the keyboard
            // opens or closes.
            LaunchedEffect(key1 = keyboardState.value) {
                syncKeyboardState(this@WebViewActivityKt, keyboardState)
            }
            AppMd3Theme {
                ScreenContent(
                    this@WebViewActivityKt,
                    head,
                    grayLightColor,
                    blue1Color,
                    grayDarkColor,
                    isEnableInput,
                    showWatermark
                )()
            }
        }
        // In login state back is swallowed entirely. Otherwise, with gesture back on, web history
        // is popped first, and the activity finishes only when there is no history or the WebView
        // call throws.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (isLoginState) {
                    return
                }
                if (isGestureBack) {
                    try {
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return
                        }
                    } catch (_: Exception) {
                    }
                }
                finish()
            }
        })
    }


    @Suppress("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every registered plugin gets every result; each one has to filter by requestCode itself.
        PluginManager.pluginMap.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // onUnmount is sent before destroy() so the page can still receive it.
        webView.evalNativeJs("onUnmount")
        webView.destroy()
        AppState.webviewEventBus.unregister(this@WebViewActivityKt)
        receiveMessageJob?.cancel()
        if (isNotify) {
            imSocket.downCount()
        }
        super.onDestroy()
    }

    /**
     * Null events are ignored; other strings reach the page as onNotice with a null id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(s: String?) {
        s ?: return
        webView.evalNativeJs("onNotice", null, s)
    }

    override fun onPause() {
        super.onPause()
        webView.evalNativeJs("onPause")
    }

    override fun onResume() {
        super.onResume()
        // onResume reaches the page only when the isResume extra was set, while onPause is always
        // forwarded.
        if (isResume) {
            webView.evalNativeJs("onResume")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun WebViewScreen(
        modifier: Modifier,
        url: String,
        isCache: Boolean = false,
        showWatermark: Boolean = false,
        width: Int,
        height: Int
    ) {
        // Null when the decor view is not a ViewGroup; the factory receives it together with a
        // remembered holder for a custom-view callback, which survives recomposition.
        val mCustomView = window.decorView as? ViewGroup
        val screenLoading = remember { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }
        AndroidView(
            factory = WebViewScreenFactory(
                width,
                height,
                this,
                isCache,
                url,
                mCustomView,
                screenLoading
            ), modifier = modifier
        )
    }

    override var isNotify: Boolean = false

    /**
     * Only resultCode 100002 with non-null data and an "id" extra is handled. A valid JSON result
     * such as {"a":1} is parsed into a JSON value for data, and anything else such as ok is passed
     * on as the raw string.
     */
    override var onStartIntentResult: (ActivityResult) -> Unit = onStartIntentResult@{
        val resultCode = it.resultCode
        val data = it.data
        if (resultCode == 100002 && data != null) {
            val id = data.getStringExtra("id")
            id ?: return@onStartIntentResult
            val result = data.getStringExtra("result")
            val jsonResult = AndroidJs.Result()
            jsonResult.setId(id)
            jsonResult.code = 200
            if (JSON.isValid(result)) {
                jsonResult.setData(JSON.parse(result))
            } else {
                jsonResult.setData(result)
            }
            jsonResult.setMsg("success")
            jsonResult.isSuccess = true
            webView.evalNativeJs(
                "onCallback",
                id,
                JSON.toJSONString(jsonResult)
            )
        }
    }


    /**
     * Compose state, so the input bar recomposes when it changes. The initializer falls back to a
     * literal placeholder when App.instance is null, and onCreate then overwrites it.
     */
    var inputData by mutableStateOf(
        InputData(
            false,
            App.instance?.getString(R.string.plz_input_reply_content) ?: "输入回复内容..."
        )
    )

    data class InputData(val enable: Boolean, val placeholder: String)


    /**
     * Scrolling is posted to the main dispatcher only on Open, and the isInitialized check stops
     * this from touching webView before onCreate assigns it.
     */
    override var onKeyBoardState: (UiState) -> Unit =
        { state ->
            if (state is UiState.Open && ::webView.isInitialized) {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@WebViewActivityKt.scrollToBottom()
                }
            }
        }

    /**
     * s is the callback id. userIds follows the order of userList, so two selected users give two
     * ids. An entry without "userId" contributes whatever getString returns for a missing key.
     */
    override var onSelectUsersDone: (String, List<JSONObject>) -> Unit =
        { s, arrayList ->
            val userData = JSONObject()
            userData["userList"] = arrayList
            userData["userIds"] = arrayList.map { it.getString("userId") }
            val jsonResult = AndroidJs.Result()
            jsonResult.setId(s)
            jsonResult.code = 200
            jsonResult.setData(userData)
            jsonResult.setMsg("success")
            jsonResult.isSuccess = true
            webView.evalNativeJs(
                "onCallback",
                jsonResult.id,
                JSON.toJSONString(jsonResult)
            )
        }

}

/**
 * Creates the client, runs block with the client as receiver so the setters below can be called
 * unqualified, and returns the same instance.
 */
fun baseWebViewChromeClient(
    context: Context,
    block: BaseWebChromeClient.() -> Unit = {},
): BaseWebChromeClient {
    val handler = BaseWebChromeClient(context)

    handler.block()

    return handler
}

/**
 * Each setter below replaces any earlier callback, so calling one twice keeps only the last block.
 */
fun BaseWebChromeClient.onProgressChange(block: (newProgress: Int) -> Unit) {
    this.onProgressChange = block
}

fun BaseWebChromeClient.onReceiveTitle(block: (title: String) -> Unit) {
    // Null titles reach block as an empty string.
    this.onReceiveTitle = { block(it ?: "") }
}

fun BaseWebChromeClient.onPermissionRequesting(block: (request: PermissionRequest?, context: Context) -> Unit) {
    this.onPermissionRequesting = block
}

fun BaseWebChromeClient.onGeolocationPermissionShowPrompt(block: (origin: String?, callback: GeolocationPermissions.Callback?) -> Unit) {
    this.onGeolocationPermissionShowPrompt = block
}

fun BaseWebChromeClient.onShowWebViewCustomView(block: (view: View?, callback: WebChromeClient.CustomViewCallback?) -> Unit) {
    this.onShowWebViewCustomView = block
}

fun BaseWebChromeClient.onHideWebViewCustomView(block: () -> Unit) {
    this.onHideWebViewCustomView = block
}

/**
 * The block's Boolean result is stored as given and passed back to the client unchanged.
 */
fun BaseWebChromeClient.onJsAlertDialog(block: (view: WebView, url: String, message: String, result: JsResult) -> Boolean) {
    this.onJsAlertDialog = block
}
