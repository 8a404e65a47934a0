/*
 * Shows the splash screen, sets the app language before any UI is built, and opens MainActivityKt
 * only when a set of conditions all hold. The user must be logged in, the system config must be
 * loaded, and neither the update dialog nor the privacy dialog may be showing. The Compose content
 * collects state flows from the view model, LoginClientKt, ImConstants, AppRepository and the
 * injected VersionUtilKt. A group of LaunchedEffect blocks rerun whenever their keyed values
 * change. Results from other activities go to the login plugin, and UpdateService is stopped when
 * this screen is destroyed.
 */
package cn.jalroren.axchat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.PolicyUrlState
import cn.jalroren.axchat.im.constants.UrlState
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.service.UpdateService
import cn.jalroren.axchat.utils.SecretUtil
import cn.jalroren.axchat.utils.SpUtils
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.getAttachBaseContext
import cn.jalroren.axchat.viewmodel.DialogState
import cn.jalroren.axchat.viewmodel.SplashViewModel
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import java.util.Locale
import org.koin.android.ext.android.inject

class SplashActivityNew : FragmentActivity() {
    /**
     * Created lazily by viewModels(), scoped to this activity, and kept across configuration
     * changes.
     */
    internal val splashViewModel: SplashViewModel by viewModels()

    /**
     * Runs during construction, so SecretUtil is set up before attachBaseContext or onCreate is
     * called.
     */
    init {
        SecretUtil.init()
    }

    /**
     * Koin resolves this lazily on first access, which happens when onCreate registers it as a
     * lifecycle observer.
     */
    internal val versionUtilKt by inject<VersionUtilKt>()

    private val imSocket by inject<IMSocket>()

    override fun attachBaseContext(newBase: Context?) {
        // The saved "userLanguage" value wins, and the device locale is the fallback. For example,
        // with nothing saved on a French device this gives "fr".
        val language = SpUtils.readString("userLanguage")
            ?: Locale.getDefault().language ?: "en"
        LogServer.debug("SplashActivityKt", "attachBaseContext language:$language")
        super.attachBaseContext(getAttachBaseContext(newBase, language))
    }

    /**
     * Logs every key event, then passes it on unchanged.
     */
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        LogServer.debug(SplashActivityNew::class.java.name, "dispatchKeyEvent")
        return super.dispatchKeyEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Because runCatching takes an inline lambda, the return here leaves onActivityResult
        // entirely when no login plugin exists. Any exception thrown by the plugin is only logged.
        runCatching {
            val plugin = PluginManager.findLoginPlugin() ?: return
            plugin.onActivityResult(requestCode, resultCode, data)
        }.onFailure { LogServer.error(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getAttachBaseContext(this@SplashActivityNew)
        // Logs the language of the first locale in the new configuration.
        newConfig.locales[0].language.let {
            LogServer.debug("SplashActivityKt", "onConfigurationChanged$it")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so the Compose layout must handle the insets
        // itself.
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Finishes a main screen still held in the static reference, so that a single main screen
        // remains once this one navigates.
        MainActivityKt.mainActivityKt?.finish()

        // Lets VersionUtilKt receive this activity's lifecycle events.
        lifecycle.addObserver(versionUtilKt)

        setContent {
            // The raw State objects are kept as well as the delegated values. The delegated values
            // serve as effect keys, while the State objects go to delayedLogin, checkUpdateDialog
            // and SplashContent, which read the current value themselves.
            val showUpdateDialogState = splashViewModel.showUpdateDialog.collectAsState()
            val showUpdateDialog by showUpdateDialogState
            val urlState by ImConstants.maintenanceState.collectAsState()
            val updateForceState = splashViewModel.isMustUpdate.collectAsState()
            val rememberedLoginState = LoginClientKt.loginState.collectAsState()
            val loginState by rememberedLoginState
            val rememberedPrivacyState = splashViewModel.showPrivacyDialogState.collectAsState()
            val showPrivacyDialogState by rememberedPrivacyState
            val updateProgressState = versionUtilKt.downloadUpdateState.collectAsState()
            val updateTextState = splashViewModel.updateTextState.collectAsState()
            // Remembered so the colour survives recomposition. SplashContent receives this state,
            // and any change to it recolours the theme below.
            val themeColor = remember { mutableStateOf(torrirex.primaryColor) }
            val primaryColor by themeColor
            // Stays ConfigState.Init until the repository emits, and navigation waits for any
            // other value.
            val systemConfigState = AppRepository.config.collectAsState(ConfigState.Init)
            val systemConfig by systemConfigState
            val policyUrlState = ImConstants.privacyPolicyUrl.collectAsState()
            val policyUrl by policyUrlState
            // rememberSaveable keeps the privacy dialog open across activity recreation, such as a
            // rotation.
            val showPrivacyDialog = rememberSaveable {
                mutableStateOf(false)
            }
            val showDoubleExitDialog = remember { mutableStateOf(false) }

            // 隐私政策
            LaunchedEffect(policyUrl, showPrivacyDialogState) {
                // This effect only ever sets the flag to true. A missing policy URL instead tells
                // the view model to dismiss, which lets the other effects proceed.
                if (policyUrl is PolicyUrlState.HasNotUrl) {
                    // 没有隐私政策，直接进入
                    splashViewModel.dismissPrivacyDialog()
                } else if (policyUrl is PolicyUrlState.HasUrl) {
                    // 有隐私政策，显示隐私政策
                    if (showPrivacyDialogState is DialogState.Show) {
                        showPrivacyDialog.value = true
                    }
                }
            }

            // 维护
            LaunchedEffect(urlState) {
                if (urlState is UrlState.NotHasUrl) {
                    // 没有维护链接，直接进入
                }
            }

            // Logs the combined gating state each time any of its keys changes.
            LaunchedEffect(loginState, systemConfig, showPrivacyDialogState, showUpdateDialog, urlState) {
                LogServer.debug(
                    "SplashActivityNew",
                    "loginState:$loginState, systemConfig:$systemConfig, " +
                        "showPrivacyDialogState:$showPrivacyDialogState, showUpdateDialog:$showUpdateDialog"
                )
            }

            // The Unit key means this runs once when the content first enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                splashViewModel.init()
            }

            // 登录: once no dialog waits and nobody is logged in yet
            LaunchedEffect(loginState, showUpdateDialog, showPrivacyDialogState) {
                delayedLogin(this@SplashActivityNew, rememberedLoginState, showUpdateDialogState, rememberedPrivacyState)
            }

            // 进入主页
            LaunchedEffect(loginState, systemConfig, showUpdateDialog, showPrivacyDialogState) {
                // Traced example: login succeeded, config is not Init, the update state is not
                // Show and the privacy state is not Show, so the main screen starts and this
                // activity finishes. If either dialog is showing, nothing happens until that key
                // changes and the effect relaunches.
                if (loginState is LoginClientKt.LoginState2.LoginStateOnSuccess) {
                    if (systemConfig != ConfigState.Init) {
                        if (showUpdateDialog !is UpdateDialogState.Show &&
                            showPrivacyDialogState !is DialogState.Show
                        ) {
                            this@SplashActivityNew.startActivity(
                                Intent(this@SplashActivityNew, MainActivityKt::class.java)
                            )
                            this@SplashActivityNew.finish()
                        }
                    }
                }
            }

            LaunchedEffect(
                loginState,
                showUpdateDialog,
                showPrivacyDialogState
            ) {
                // Logs the dialog states only after a successful login.
                if (loginState is LoginClientKt.LoginState2.LoginStateOnSuccess) {
                    LogServer.debug(
                        "SplashActivityNew",
                        "showUpdateDialog:$showUpdateDialog, showPrivacyDialogState:$showPrivacyDialogState"
                    )
                }
            }

            // 升级
            LaunchedEffect(showUpdateDialog) {
                // Runs only while the update state is Show, and again each time it changes back to
                // Show.
                if (showUpdateDialog is UpdateDialogState.Show) {
                    checkUpdateDialog(this@SplashActivityNew, showUpdateDialogState)
                }
            }

            // 升级弹框是否已关闭
            var updateDialogDismissed by remember { mutableStateOf(false) }

            // The primary colour fills all four theme slots.
            MaterialTheme(
                colors = lightColors(
                    primary = primaryColor,
                    secondary = primaryColor,
                    onPrimary = primaryColor,
                    onSecondary = primaryColor
                )
            ) {
                // The splash image with its privacy (隐私政策), exit and update (升级) dialogs
                SplashContent(
                    this@SplashActivityNew, showDoubleExitDialog, showPrivacyDialog, policyUrlState, themeColor,
                    showUpdateDialogState, updateTextState, updateProgressState, updateForceState, systemConfigState
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the update service whenever this activity is destroyed, including after it
        // finishes on navigation. stopService does nothing if the service is not running.
        stopService(Intent(this, UpdateService::class.java))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one. The
        // conversationType extra is logged, or an empty string when it is absent.
        setIntent(intent)
        LogServer.debug("SplashActivity", intent.getStringExtra("conversationType") ?: "")
    }

    /**
     * Holds a piece of text with its first and last index and a flag marking it as a URL. As a
     * data class it gets value equality and copy.
     */
    data class TagTextItem(
        val isUrl: Boolean,
        val textFirstIndex: Int,
        val textLastIndex: Int,
        val text: String
    )
}
