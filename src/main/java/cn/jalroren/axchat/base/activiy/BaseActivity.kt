/*
 * Serves as the common parent activity: it applies the chosen language before the context
 * attaches, sets up an edge-to-edge window, secure flags, a watermark overlay and the screen
 * orientation in onCreate, and keeps an IM socket count for activities opened from a notification.
 * Its result launchers are registered as properties during construction, and each hands its result
 * to an overridable callback property, so a subclass or page replaces the callback before
 * launching instead of registering its own launcher. Choosing users chains two of them: a code 4
 * result on launcher is parsed into users for onSelectUsersDone, whose default opens a web page
 * through that same launcher. Locale and keyboard state live in the companion and are shared by
 * every instance.
 */
package cn.jalroren.axchat.base.activiy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.view.WindowCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.base.BaseApplication
import cn.jalroren.axchat.components.remember.initWaterMark
import cn.jalroren.axchat.dao.MessageFileDao
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.SpUtils
import cn.jalroren.axchat.utils.WebViewPool
import cn.jalroren.axchat.utils.getAttachBaseContext
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.EncodeUtils
import dagger.hilt.android.AndroidEntryPoint
import torrirex.AppState
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject as koinInject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * These four dependencies are resolved lazily from Koin on first access, not when the activity
     * is constructed.
     */
    val imSocket: IMSocket by koinInject()
    val messageFileDao: MessageFileDao by koinInject()
    val webViewPool: WebViewPool by koinInject()
    val clazzUtil: FragmentLoader by koinInject()
    /**
     * Kept as Compose state so UI reading it recomposes; onCreate replaces it with the intent's
     * "isNotify" extra, and it decides whether onCreate and onDestroy change the socket count.
     */
    open var isNotify by mutableStateOf(false)
    /**
     * Only the setters are synchronized on the activity; reads of these callbacks take no lock.
     */
    @set:Synchronized
    var onReceiveFiles: (files: List<Uri>) -> Unit = {}
    @set:Synchronized
    var onQrScanSuccess: (content: String) -> Unit = {}
    @set:Synchronized
    var onQrScanFailure: (error: String) -> Unit = {
        LogServer.debug(TAG, it)
    }
    @set:Synchronized
    open var onControlBottomBar: (show: Boolean) -> Unit = {}
    open var onKeyBoardState: (state: UiState) -> Unit = {}
    /**
     * By default the users are wrapped as {"users": [...]}, URL-encoded as UTF-8, then
     * Base64-encoded and appended as the params query value; {access_token} stays literally in the
     * URL, since braces without a dollar sign are not Kotlin interpolation.
     */
    @set:Synchronized
    open var onSelectUsersDone: (methodId: String, users: List<JSONObject>) -> Unit = {
        methodId, users ->
        val params = JSONObject().apply {
            put("users", users)
        }
        val params1 = EncodeUtils.urlEncode(params.toJSONString(), StandardCharsets.UTF_8.toString())
        val s = params1.toByteArray(StandardCharsets.UTF_8)
        val encodedStr = EncodeUtils.base64Encode2String(s)
        AppState.largeUrl = "${ImConstants.mobileStaticServer}/external/create-group-submit/index.html#/?access_token={access_token}&params=$encodedStr"
        val intent = Intent()
        intent.setClass(this, WebViewActivityKt::class.java);
        intent.putExtra("hideHead", true)
        launcher.launch(intent)
    }
    open var onSelectUsersCanceled: () -> Unit = {}
    open var onStartIntentResult: (result: ActivityResult) -> Unit = {}
    open var onClose: () -> Unit = { this.finish() }

    /**
     * All launchers are property initializers so they register during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    val takePhotoLauncher = registerForActivityResult(
        TakePhotoContract()
    ) { uri: Uri? ->
        // A cancelled shot still answers, with no files, so a page's file input is released.
        onReceiveFiles(listOfNotNull(uri))
    }

    /**
     * Unlike the photo launcher, a cancelled recording returns a null Uri and the callback is not
     * called at all.
     */
    val videoLauncher = registerForActivityResult(
        CaptureVideoContract()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        onReceiveFiles(listOf(uri))
    }

    /**
     * At most 20 items can be picked; cancelling yields an empty list, which is still passed on.
     */
    val pickVisualMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(20)) { uris ->
            onReceiveFiles(uris)
        }

    val fileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            onReceiveFiles(uris)
        }
    val activityScope = this.lifecycleScope
    /**
     * A canceled scan shows a toast and reports failure; a success without a raw value and every
     * other result type are dropped silently.
     */
    val codeLauncher = registerForActivityResult(ScanCustomCode()) { result ->
        when (result) {
            QRResult.QRUserCanceled -> {
                ToastManager.enqueueToast(getString(R.string.qr_scan_canceled))
                onQrScanFailure(getString(R.string.qr_scan_canceled))
            }

            is QRResult.QRSuccess -> {
                onQrScanSuccess(result.content.rawValue ?: return@registerForActivityResult)
            }

            else -> {}
        }
    }
    /**
     * Every result first goes to onStartIntentResult; a cancel also fires onSelectUsersCanceled,
     * whatever activity was started through this launcher.
     */
    open var launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onStartIntentResult(result)
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> onSelectUsersCanceled.invoke()

            // 选择成员后的返回结果
            4 -> {
                // A missing methodId becomes an empty string, but a missing or unparseable result,
                // or a payload without "userList", ends handling without calling
                // onSelectUsersDone.
                val methodId = result.data?.getStringExtra("methodId") ?: ""
                val jsonString = result.data?.getStringExtra("result") ?: return@registerForActivityResult
                val start = JSON.parseObject(jsonString, JSONObject::class.java) ?: return@registerForActivityResult
                LogServer.error(JSON.toJSONString(start, true))
                val arrayOf = start.getJSONArray("userList") ?: return@registerForActivityResult
                val arr =
                    arrayOf.toJavaList(JSONObject::class.java) ?: return@registerForActivityResult
                onSelectUsersDone(methodId, arr)
            }

            else -> {}
        }
    }
    open var onPermissionResult:(result: Map<String, Boolean>) -> Unit = {}
    open var permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }

    /**
     * A missing key, or a value not stored as a Long, reads as 0, so it counts as expired and
     * auto-login runs with an empty callback.
     */
    private fun checkExpireTime() {
        val time =
            SpUtils.useSP()?.all?.get("tokenExpireTime") as? Long ?: 0
        val isExpired = System.currentTimeMillis() > time
        if (isExpired) {
            LoginClientKt.autoLogin {

            }
        }
    }

    /**
     * The language is taken from the companion's currentLocale, then the stored "userLanguage",
     * then the system default; for example, after onLocaleChanged("cn") the context is wrapped for
     * "zh". This runs once per activity instance, so only activities created afterwards pick up a
     * change.
     */
    override fun attachBaseContext(newBase: Context?) {
        val currentLanguage = currentLocale?.let {
            it.language
        } ?: run {
            SpUtils.readString("userLanguage") ?: Locale.getDefault().language
        }
        // With an empty language the base context is attached unchanged.
        if (currentLanguage.isNullOrEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        LogServer.debug(TAG, "attachBaseContext language:$currentLanguage")
        val context = getAttachBaseContext(newBase, currentLanguage)
        super.attachBaseContext(context)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @CallSuper
    @MainThread
    override fun onCreate(savedInstanceState: Bundle?) {
        // Restoring from saved state is not supported: the app is restarted and the rest of setup
        // is skipped.
        if (savedInstanceState != null) {
            BaseApplication.restartApp()
            LogServer.debug(TAG, "savedInstanceState != null" + this::class.java.name)
            return
        }
        // Null is passed to super as well, so no saved fragment or view state is restored.
        super.onCreate(null)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        // The count added here is paired with downCount in onDestroy, both gated by the same flag.
        isNotify = intent.getBooleanExtra("isNotify", isNotify)
        if (isNotify) imSocket.addCount()
        // Either setting adds FLAG_SECURE, which keeps the window out of screenshots and screen
        // recording.
        if (ImConstants.isEnableSecret) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (ImConstants.isDisableCapture) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        supportActionBar?.hide()
        this.lifecycleScope.launch {
            launch {
                // Holds the overlay added for the previous config, so a new emission replaces it
                // instead of stacking another one on the decor view.
                var before: ImageView? = null
                // flowWithLifecycle collects only while the activity is at least started and
                // resumes collecting on return, so the watermark is rebuilt from the latest
                // config.
                AppRepository.config
                    .flowWithLifecycle(this@BaseActivity.lifecycle)
                    .collect { config ->
                        val watermark =
                            initWaterMark(this@BaseActivity, config)
                        // The check matches the exact runtime class, so subclasses of these three
                        // activities still get the overlay; the watermark is built before this
                        // check.
                        if (this@BaseActivity::class in listOf(
                                MainActivityKt::class,
                                ChatActivity::class,
                                WebViewActivityKt::class
                            )
                        ) return@collect
                        withContext(Dispatchers.Main) {
                            val imageView = ImageView(this@BaseActivity)
                            imageView.apply {
                                setImageBitmap(watermark?.asAndroidBitmap())
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                setBackgroundColor(Color.TRANSPARENT) // 透明背景
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    focusable =
                                        View.NOT_FOCUSABLE // 禁用焦点
                                }
                                // The overlay fills the decor view and is transparent outside the
                                // watermark bitmap; it is made non-focusable on Android O and
                                // later, where that setter exists.
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            if (window.decorView as? ViewGroup != null) {
                                val decorView = window.decorView as ViewGroup
                                before?.let {
                                    // removeViewInLayout skips a layout request; addView below
                                    // requests one anyway.
                                    decorView.removeViewInLayout(it)
                                }
                                decorView.setFitsSystemWindows(true)
                                decorView.addView(imageView)
                            }
                            before = imageView
                        }
                    }
            }
            launch {
                // True allows any orientation; false locks the screen to portrait.
                ImConstants.screenOrientation.collect {
                    requestedOrientation =
                        if (it) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isNotify) imSocket.downCount()
    }


    override fun onResume() {
        super.onResume()
        if (ImConstants.isEnableRefreshToken) {
            checkExpireTime()
        }
    }

    companion object {
        const val TAG = "BaseActivity"

        /**
         * Has no replay, so new collectors see only later states; up to 5 emissions are buffered
         * for slow collectors instead of suspending emitters.
         */
        val currentKeyBoardState = MutableSharedFlow<UiState>(extraBufferCapacity = 5)

        /**
         * Compose state with a private setter, changed only through onLocaleChanged.
         */
        var currentLocale by mutableStateOf<Locale?>(null)
            private set

        /**
         * Only "zh" or "cn" map to Chinese; every other value, including an empty string, maps to
         * English.
         */
        fun onLocaleChanged(language: String) {
            var tag = if(language == "zh" || language == "cn") {
                Locale.CHINESE
            } else {
                Locale.ENGLISH
            }
            currentLocale = tag
            LogServer.debug(
                TAG,
                "修改了locale language:${language} => locale => ${tag.language}"
            )
        }
    }
}
