/*
 * Runs the app's main screen: on creation it stores itself in the companion, initialises and opens
 * the IM socket, registers for web-view events on AppState.webviewEventBus and builds a Compose
 * tree with the bottom bar, the update dialog and back handling. The Compose tree collects flows
 * from MainViewModel, AppRepository, VersionUtilKt and the socket, and reacts to changes by
 * toggling showBottomBar or reopening the socket. String events from the bus go to every
 * WebViewFragment as an onNotice call and are then parsed for a language notice that starts a
 * LanguageChangeTask. Activity results and back presses are routed by the type of the current
 * fragment held in mainViewModel.clazzUtil.
 */
package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.fillMaxSize
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.fragment.WebViewFragment
import cn.jalroren.axchat.base.view.webview.evalNativeJs
import cn.jalroren.axchat.data.AppForegroundStatus
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.loadData
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.ui.components.MainBottomBar
import cn.jalroren.axchat.ui.components.keyboardAsState
import cn.jalroren.axchat.ui.components.rememberScreenOrientation
import cn.jalroren.axchat.ui.message.MessageFragment
import cn.jalroren.axchat.ui.service.MessageNotifyService
import cn.jalroren.axchat.utils.SecretUtil
import cn.jalroren.axchat.utils.toAliJsonObject
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.viewmodel.AppViewModel
import cn.jalroren.axchat.viewmodel.NavState
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import cn.jalroren.axchat.voip.VoipManager
import com.alibaba.fastjson.JSONObject
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.AppState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject as koinInject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivityKt : BaseActivity() {
    companion object {
        /**
         * Set to the newest instance in onCreate; processWebViewEvent calls onLanguageChange
         * through it, so a language notice goes to the most recently created instance.
         */
        var mainActivityKt: MainActivityKt? = null
    }

    /**
     * Kept so onLanguageChange can cancel the running task before starting another, leaving only
     * the newest request running.
     */
    private var changeLanguageJob: Job? = null
    val mainViewModel: MainViewModel by koinInject()
    private val appViewModel: AppViewModel by koinInject()
    private val voipManager: VoipManager by koinInject()

    /**
     * Obtained through Koin's view-model support and scoped to this activity, unlike the three
     * fields above, which are injected as plain dependencies.
     */
    private val messageViewModel: MessageViewModel by viewModel()
    /**
     * Compose state, so each write through onControlBottomBar recomposes readers; it starts false,
     * so the bar stays hidden until an effect in initBottomBar shows it.
     */
    var showBottomBar by mutableStateOf(false)

    override var onControlBottomBar: (Boolean) -> Unit = { showBottomBar = it }

    /**
     * A WebViewFragment in front gets the result code and data through processWebViewResult; any
     * other fragment, or none, falls back to the base class handler.
     */
    override var onStartIntentResult: (ActivityResult) -> Unit = { result ->
        val currentFragment = mainViewModel.clazzUtil.currentFragment
        if (currentFragment is WebViewFragment) {
            currentFragment.processWebViewResult(result.resultCode, result.data)
        } else {
            super.onStartIntentResult.invoke(result)
        }
    }

    /**
     * The setter is synchronized on the activity, and the value is Compose state, so readers
     * recompose when it changes.
     */
    @set:Synchronized
    internal var containerView: FragmentContainerView? by mutableStateOf(null)

    sealed class ScreenOrientation {
        data object LandScape : ScreenOrientation()
        data object Portrait : ScreenOrientation()
    }

    val versionUtilKt: VersionUtilKt by koinInject()

    /**
     * Replaces the activity's Compose content; it is called from onCreate and again from
     * onNewIntent.
     */
    private fun initBottomBar() {
        setContent {
            val systemUiController = rememberSystemUiController()
            val bottomItem by mainViewModel.bottomItem.collectAsState(NavState.Init)
            val badgeState by mainViewModel.badgeState.collectAsState()
            val currentMainViewIndex = AppRepository.currentMainViewIndex
            val updateDialogState by mainViewModel.showUpdateDialogState.collectAsState()
            val config by AppRepository.config.collectAsState(ConfigState.Init)
            val downloadUpdateState by versionUtilKt.downloadUpdateState.collectAsState()
            val appForegroundStatus by AppRepository.appForegroundStatus.collectAsState(AppForegroundStatus.Foreground)
            val socketStatus by imSocket.webSocketStatus.collectAsState(ConnectionState.Init)
            val keyboardStatus by keyboardAsState()
            val keyboardController = LocalSoftwareKeyboardController.current
            val navigationBarColor = MaterialTheme.colorScheme.surface
            // Remembers the last keyboard state so the effect below reacts only to real changes.
            var lastKeyboardStatus by remember {
                mutableStateOf<UiState>(UiState.Init)
            }
            val screenOrientation by rememberScreenOrientation()
            val networkStatus by AppRepository.netWorkStatus.collectAsState(NetWorkStatus.Init)
            // Records the wall-clock time in milliseconds when the app last left the foreground;
            // rememberSaveable keeps it across activity recreation.
            var inBackgroundTime by rememberSaveable { mutableLongStateOf(0L) }
            // hides the soft keyboard and brings the bottom bar back
            val translation: () -> Unit = {
                keyboardController?.hide()
                onControlBottomBar(true)
            }
            // Remembered once, so every recomposition reuses the same clazzUtil instance.
            val clazzUtil = remember { mainViewModel.clazzUtil }
            // Passed to MainBottomBar; after hiding the keyboard it calls onResume directly on the
            // current fragment, outside the normal lifecycle, and skips that call when no fragment
            // is current.
            val refreshFragment: () -> Unit = {
                translation()
                clazzUtil.currentFragment?.onResume()
            }
            // The MutableState itself is kept so UpdateDialogContent can write it to close the
            // dialog; the delegate below reads and writes the same state.
            val showUpdateDialogState = rememberSaveable { mutableStateOf(false) }
            var showUpdateDialog by showUpdateDialogState
            var lastForegroundStatus by remember {
                mutableStateOf<AppForegroundStatus>(AppForegroundStatus.Foreground)
            }
            var lastNetworkStatus by remember {
                mutableStateOf<NetWorkStatus>(NetWorkStatus.Init)
            }
            var lastSocketStatus by remember {
                mutableStateOf<ConnectionState>(ConnectionState.Init)
            }
            // On first composition both values are Init, so nothing is called; afterwards each
            // change shows the bar only when the keyboard state is back to UiState.Init.
            LaunchedEffect(keyboardStatus) {
                if (keyboardStatus != lastKeyboardStatus) {
                    lastKeyboardStatus = keyboardStatus
                    onControlBottomBar(keyboardStatus == UiState.Init)
                }
            }
            // Stamps the time whenever the status becomes anything other than Foreground.
            LaunchedEffect(appForegroundStatus) {
                if (appForegroundStatus != AppForegroundStatus.Foreground) {
                    inBackgroundTime = System.currentTimeMillis()
                }
            }
            LaunchedEffect(appForegroundStatus, screenOrientation) {
            }
            // Reruns only if either ImConstants value changes; with hideTabBarInitially true the
            // bar stays hidden for the showBottomBarTimeOut delay, otherwise it is shown at once.
            LaunchedEffect(ImConstants.showBottomBarTimeOut, ImConstants.hideTabBarInitially) {
                if (ImConstants.hideTabBarInitially) {
                    delay(ImConstants.showBottomBarTimeOut)
                }
                onControlBottomBar(true)
            }
            // lastForegroundStatus is a key so the effect reruns after it is updated; because it
            // starts as Foreground, the first composition opens nothing, and the socket is
            // reopened only on a transition back to Foreground.
            LaunchedEffect(appForegroundStatus, lastForegroundStatus) {
                if (appForegroundStatus != lastForegroundStatus) {
                    lastForegroundStatus = appForegroundStatus
                    if (appForegroundStatus == AppForegroundStatus.Foreground) {
                        imSocket.open()
                    }
                }
            }
            // The last value starts as Init, which matches the initial collected value, so nothing
            // runs at first; the first real status and every later change call imSocket.open().
            LaunchedEffect(networkStatus, lastNetworkStatus) {
                if (networkStatus != lastNetworkStatus) {
                    lastNetworkStatus = networkStatus
                    imSocket.open()
                }
            }
            // Only logs transitions; no reconnect is started here.
            LaunchedEffect(socketStatus, lastSocketStatus) {
                if (socketStatus != lastSocketStatus) {
                    lastSocketStatus = socketStatus
                    LogServer.debug("MainActivity", "socketStatus:$socketStatus")
                }
            }
            // Keyed on the current fragment, so the navigation bar colour is reset to the theme
            // surface colour whenever that key changes.
            LaunchedEffect(clazzUtil.currentFragment) {
                systemUiController.setNavigationBarColor(navigationBarColor)
            }
            // A non-null update state opens the dialog and null closes it; the dialog can also
            // close itself through showUpdateDialogState without this key changing.
            LaunchedEffect(updateDialogState) {
                showUpdateDialog = updateDialogState != null
            }
            AnimatedVisibility(visible = showUpdateDialog) {
                // UpdateDialogContent's return value is invoked with the AnimatedVisibility scope;
                // the rememberUpdatedState wrappers let it read the latest values.
                UpdateDialogContent(
                    this@MainActivityKt, rememberUpdatedState(updateDialogState), rememberUpdatedState(downloadUpdateState),
                    showUpdateDialogState, rememberUpdatedState(config)
                )(this)
            }
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                MainBottomBar(
                    clazzUtil,
                    this@MainActivityKt,
                    keyboardStatus,
                    screenOrientation,
                    translation,
                    refreshFragment,
                    currentMainViewIndex,
                    bottomItem,
                    badgeState
                )
            }
            // With any fragment other than a WebViewFragment in front, back sends the task to the
            // background instead of finishing; for web fragments this handler is disabled.
            BackHandler(enabled = (clazzUtil.currentFragment is WebViewFragment).not()) {
                moveTaskToBack(true)
            }
        }
    }

    /**
     * Expects JSON with string type and action and an object data; an unparsable message or any
     * missing part returns silently. Only NOTICE with updateAppLanguage acts, e.g.
     * {"type":"NOTICE","action":"updateAppLanguage","data":{"appLanguage":"en"}} applies the
     * locale, then starts a language change; data must hold appLanguage, since the !! throws
     * otherwise.
     */
    private fun processWebViewEvent(message: String?) {
        message ?: return
        val jsonObject = message.toAliJsonObject() ?: return
        val type = jsonObject.getString("type") ?: return
        val action = jsonObject.getString("action") ?: return
        val actionData = jsonObject.getObject("data", JSONObject::class.java) ?: return
        if (type == "NOTICE" && action == "updateAppLanguage") {
            val appLanguage = actionData.getString("appLanguage")
            BaseActivity.onLocaleChanged(appLanguage!!)
            mainActivityKt?.onLanguageChange(appLanguage)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the result to the current MessageFragment, then to every registered plugin,
        // then to the base class, in that order.
        val currentFragment = mainViewModel.clazzUtil.currentFragment
        if (currentFragment is MessageFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        }

        PluginManager.pluginMap.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogServer.debug(MainActivityKt::class.java.name, "配置发生变化")
    }

    override var isNotify: Boolean = false

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published first so events arriving later can reach this instance through the companion.
        mainActivityKt = this@MainActivityKt
        // init precedes open; the effects in initBottomBar reopen the socket later on foreground
        // and network changes.
        imSocket.init()
        imSocket.open()
        // Registered here and unregistered in onDestroy; onWebViewEvent receives posts on the main
        // thread.
        AppState.webviewEventBus.register(this@MainActivityKt)

        SecretUtil.init()
        initBottomBar()
        voipManager.init()
        // Runs in lifecycleScope, so it does not block the rest of onCreate and is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch { loadData() }
        mainViewModel.init(this@MainActivityKt)
        // Does nothing unless the current fragment is a WebViewFragment.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = mainViewModel.clazzUtil.currentFragment
                LogServer.debug("MainActivity", fragment?.javaClass?.name)
                when (fragment) {
                    is WebViewFragment -> {
                        val webView = fragment.webView
                        val backForwardList = webView.copyBackForwardList()

                        val currentIndex = backForwardList.currentIndex
                        val size = backForwardList.size
                        LogServer.debug(
                            "MainActivity",
                            "currentIndex:${currentIndex} size:${size} ${backForwardList.currentItem?.originalUrl}"
                        )

                        backForwardList.size
                        // When the current index is 1 and its entry has the same original URL as
                        // entry 0, going back would show the same page again, so the task is
                        // backgrounded instead; e.g. index 1, size 2, equal URLs leads to
                        // moveTaskToBack.
                        if (backForwardList.currentIndex == 1 && backForwardList.size >= 2) {
                            if (backForwardList.getItemAtIndex(0).originalUrl == backForwardList.getItemAtIndex(
                                    1
                                ).originalUrl
                            ) {
                                moveTaskToBack(true)
                                return
                            }
                        }
                        // Otherwise steps back in web history, or backgrounds the task when there
                        // is no history.
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            moveTaskToBack(true)
                        }
                    }

                    else -> Unit
                }
            }
        })
    }

    override fun onDestroy() {
        // Stops the notification service, notifies the login plugin if one is found and leaves the
        // event bus before base teardown.
        stopService(Intent(this, MessageNotifyService::class.java))
        PluginManager.findLoginPlugin()?.onDestroy()
        AppState.webviewEventBus.unregister(this)
        super.onDestroy()
    }

    fun onLanguageChange(appLanguage: String) {
        // Cancelling first means rapid notices leave only the newest LanguageChangeTask running;
        // the job ends with the activity's lifecycleScope.
        changeLanguageJob?.cancel()
        changeLanguageJob = lifecycleScope.launch {
            LanguageChangeTask(appLanguage, this@MainActivityKt).run()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces what getIntent returns, so later reads see the new intent; the
        // content is rebuilt before processPushIntent is handed this activity.
        setIntent(intent)
        initBottomBar()
        LogServer.debug("MainActivity", "onNewIntent")
        mainViewModel.processPushIntent(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewEvent(message: String?) {
        val map = mainViewModel.clazzUtil.fragments
            .filter { it.value is WebViewFragment }
            .mapNotNull {
                val webviewFragment = (it.value as? WebViewFragment)
                return@mapNotNull webviewFragment
            }
        for (webviewFragment in map) {
            webviewFragment.webView.evalNativeJs(
                "onNotice",
                null,
                message ?: ""
            )
        }
        processWebViewEvent(message)
    }
}
