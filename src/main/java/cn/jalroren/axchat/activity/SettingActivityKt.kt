package cn.jalroren.axchat.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.lightColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import cn.jalroren.axchat.BuildConfig
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.push.common.Push
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.CacheUtils
import cn.jalroren.axchat.utils.VersionUtilKt
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.SpUtils
import torrirex.primaryColor
import java.io.File
import org.koin.android.ext.android.inject

class SettingActivityKt : BaseActivity() {

    val versionUtilKt: VersionUtilKt by inject()

    /**
     * Activity-level Compose state rather than a remembered value, so onResume can write it and
     * the list recomposes to add or drop the dev-only entry.
     */
    var showDevMode by mutableStateOf(false)

    private fun setComposeView() = setContent {
        val systemUiController = rememberSystemUiController()
        val primary = primaryColor
        val background = colorResource(id = R.color.common_bg_color)
        val configState = AppRepository.config.collectAsState(
            ConfigState.Init
        )
        val showPushDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        val showClearCacheDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        // Plain remember, not rememberSaveable, so after a configuration change this starts again
        // at the "close" text until the LaunchedEffect below re-reads the real state from
        // Push.isPushEnabled.
        val pushEnabledText =
            remember { mutableStateOf(getString(R.string.close_offline_push)) }
        var showExitDialog = rememberSaveable {
            mutableStateOf(
                false
            )
        }
        val downloadUpdate = versionUtilKt.downloadUpdateState.collectAsState()
        // Keyed on Unit, so this runs once when the content first enters composition, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            pushEnabledText.value = if (Push.isPushEnabled(this@SettingActivityKt)) {
                getString(
                    R.string.close_offline_push
                )
            } else {
                getString(
                    R.string.enable_offline_push
                )
            }
            showDevMode = SpUtils.getBoolean("showDev", false)
        }
        // SideEffect runs after every successful recomposition, so the white system bars and
        // decor-fits setting are applied again each time, not just once.
        SideEffect {
            systemUiController.setSystemBarsColor(
                Color.White
            )
            WindowCompat.setDecorFitsSystemWindows(
                window,
                true
            )
        }
        // Used only in the exit confirmation text.
        val appName = "示例应用"
        MaterialTheme(colors = lightColors(primary = primary, background = background)) {
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                TopAppBar(
                    modifier = Modifier
                        .padding(WindowInsets.statusBars.asPaddingValues())
                        .shadow(
                            elevation = Dp(
                                value = 2.5F
                            )
                        ),
                    title = {
                        Text(
                            text = stringResource(cn.jalroren.axchat.R.string.settings),
                            fontSize = 14 * MyTheme.spX,
                            color = MyTheme.textColor
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 0.dp,
                    navigationIcon = {
                        TextButton(onClick = {
                            finish()
                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.arrow_back),
                                "",
                                modifier = Modifier.size(
                                    20 * MyTheme.spX
                                )
                            )
                        }
                    }
                )
            }) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    spacer(this)

                    // Called while the list content is being built, so it sees the config value
                    // current at that moment, and the download later uses that captured value.
                    updateVersion(configState.value)

                    defaultItem(
                        stringResource(R.string.clear_cache),
                        stringResource(R.string.clear_all_local_msg_and_files),
                        R.drawable.clear_icon,
                        250,
                        58
                    ) {
                        showClearCacheDialog.value = true
                    }

                    defaultItem(
                        pushEnabledText.value,
                        stringResource(R.string.reduce_resource_consumption),
                        R.drawable.offline_push,
                        250,
                        58
                    ) {
                        // Toggling is attempted only when push is bound for MobileOSType.HW;
                        // otherwise the flag is raised and the handler returns without calling
                        // OpenFinger.
                        if (!Push.isBind(
                                this@SettingActivityKt, MobileOSType.HW.value
                            )
                        ) {
                            showPushDialog.value = true
                            return@defaultItem
                        }
                        // The label doubles as the on/off state: if it currently reads the "close"
                        // string, push is treated as enabled and gets closed, otherwise opened.
                        // The label changes only when the callback returns Push.SUCCESS_CODE, so a
                        // failed call leaves both label and state as they were.
                        if (pushEnabledText.value == getString(
                                R.string.close_offline_push
                            )
                        ) {
                            OpenFinger.closePush(
                                this@SettingActivityKt, result = {
                                    if (it.code == Push.SUCCESS_CODE) {
                                        ToastManager.enqueueToast("成功关闭离线推送")
                                        pushEnabledText.value = getString(
                                            R.string.enable_offline_push
                                        )
                                    } else {
                                        ToastManager.enqueueToast("操作失败，请检查网络状态稍后重试")
                                    }
                                }
                            )
                        } else {
                            OpenFinger.openPush(
                                this@SettingActivityKt, result = {
                                    if (it.code == Push.SUCCESS_CODE) {
                                        ToastManager.enqueueToast("成功开启离线推送")
                                        pushEnabledText.value =
                                            getString(R.string.close_offline_push)
                                    } else {
                                        ToastManager.enqueueToast("操作失败，请检查网络状态稍后重试")
                                    }
                                }
                            )
                        }
                    }

                    defaultItem(
                        stringResource(R.string.about_us), modifierMaxWidth = 250, content = {
                            AboutUsClick()
                        }, modifierHeight = 58
                    )

                    defaultItem(
                        title = "权限管理",
                        modifierMaxWidth = 250,
                        modifierHeight = 58,
                        icon = R.drawable.peer_permission_icon,
                        arrowModifierMaxWidth = 250
                    ) {
                        this@SettingActivityKt.start(PeerPermissionActivity::class.java)
                    }

                    defaultItem(
                        title = "对方权限管理",
                        modifierMaxWidth = 250,
                        modifierHeight = 58,
                        icon = R.drawable.peer_permission_icon,
                        arrowModifierMaxWidth = 250
                    ) {
                        this@SettingActivityKt.start(OtherPeerPermissionActivity::class.java
                            )
                        }

                    // Entry exists only while showDevMode is true. It is read during list
                    // building, so a change triggers recomposition.
                    if (showDevMode) {
                        defaultItem(
                            title = "Log Print Config",
                            modifierMaxWidth = 250,
                            modifierHeight = 58,
                            icon = R.drawable.log_print_config_icon,
                            arrowModifierMaxWidth = 250
                        ) {
                            this@SettingActivityKt.start(
                                LogPrintConfigActivity::class.java
                            )
                        }
                    }

                    defaultItem(
                        title = "Node Color Select",
                        modifierMaxWidth = 250,
                        modifierHeight = 58,
                        icon = R.drawable.node_color_select_icon,
                        arrowModifierMaxWidth = 250
                    ) {
                        this@SettingActivityKt.start(
                            NodeColorSelectActivity::class.java
                        )
                    }

                    defaultItem(
                        title = "Error Info Export",
                        modifierMaxWidth = 250,
                        modifierHeight = 58,
                        icon = R.drawable.error_info_export_icon,
                        arrowModifierMaxWidth = 250
                    ) {
                        this@SettingActivityKt.start(
                            ErrorInfoExportActivity::class.java
                        )
                    }

                    defaultItem(
                        title = "App Crash Code Set",
                        modifierMaxWidth = 250,
                        modifierHeight = 58,
                        icon = R.drawable.app_crash_code_set_icon,
                        arrowModifierMaxWidth = 250
                    ) {
                        this@SettingActivityKt.start(
                            AppCrashCodeSetActivity::class.java
                        )
                    }

                    spacer(this)
                    item {
                        Text(
                            text = BuildConfig.VERSION_NAME,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8 * MyTheme.spX,
                                    bottom = 16 * MyTheme.spX, start = 16 * MyTheme.spX
                                ),
                            textAlign = TextAlign.Center,
                            fontSize = 12 * MyTheme.spX, color = MyTheme.textColorAssist
                        )
                    }
                }
                // clearCache
                if (showClearCacheDialog.value) {
                    AlertDialog(onDismissRequest = {
                        showClearCacheDialog.value = false
                    },
                        text = {
                            Text(
                                text = stringResource(
                                    id = cn.jalroren.axchat.R.string.if_clear_all_data,
                                    versionUtilKt.CACHE_SIZE ?: 0
                                )
                            )
                        },
                        confirmButton = {
                            TextButton(onClick = {
                                with(CacheUtils) {
                                    // The dialog flag is cleared right after this call without
                                    // waiting for the callback. The toast arrives later,
                                    // formatting the two values of the returned pair.
                                    this@SettingActivityKt.swipeAllData {
                                        ToastManager.enqueueToast(
                                            getString(
                                                R.string.number_cache_cleared, it.first, it.second
                                            )
                                        )
                                    }
                                }
                                showClearCacheDialog.value = false
                            }) { Text(text = stringResource(id = cn.jalroren.axchat.R.string.clear)) }
                        },
                        dismissButton = {
                            TextButton(onClick = {
                                showClearCacheDialog.value = false
                            }) {
                                Text(text = stringResource(id = cn.jalroren.axchat.R.string.cancel))
                            }
                        })
                }
                // Shown only while the config is ConfigState.V. The empty onDismissRequest means
                // tapping outside or pressing back does not close it; only the cancel button
                // clears the flag.
                if (showExitDialog.value && configState.value is ConfigState.V) {
                    AlertDialog(onDismissRequest = {},
                        text = {
                            Text(
                                text = "确定退出${appName}账号么？"
                            )
                        },
                        confirmButton = {
                            TextButton(onClick = {
                                logout()
                            }) {
                                Text(text = "退出")
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = {
                                showExitDialog.value = false
                            }) { Text(text = "取消") }
                        })
                }
                // A progress dialog is shown only while the download state holds a Pair. The
                // unchecked cast assumes first is an Int and second a possibly null File.
                if (downloadUpdate.value is Pair<*, *>) {
                    val dUpdate = downloadUpdate.value as Pair<Int, File?>
                    DownloadUpdateDialog(
                        versionUtilKt.getForceUpdate(),
                        dUpdate.second, dUpdate.first, versionUtilKt.downloadUpdateState
                    )
                }
            }
        }
    }

    /**
     * Takes the scope explicitly because it is a member function, not a LazyListScope extension.
     * Each call adds one 10dp gap item.
     */
    fun spacer(scope: LazyListScope) {
        scope.item {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    fun updateVersion(configState: ConfigState) {
        // Only the first callback does anything. It shows the update dialog with the forceUpdate
        // flag, and confirming starts the download. The other callbacks are empty.
        versionUtilKt.checkUpdateVersion(this, { forceUpdate ->
            versionUtilKt.dialog(this, forceUpdate, {
                versionUtilKt.downloadUpdate(this, configState)
            }, {})
        }, {}, {})
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All UI is Compose. No XML layout is inflated.
        setComposeView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so a change to the "showDev" preference made on another screen
        // shows up when returning here. The LaunchedEffect only reads it once per composition.
        showDevMode = SpUtils.getBoolean("showDev", false)
    }
}
