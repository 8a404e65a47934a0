/*
 * Builds the settings screen from state passed in by the owning activity: four dialogs whose
 * visibility follows the given state objects, and a scrolling list of setting items inside a
 * Scaffold with a top bar. The class keeps no state of its own. Each item either sets one of the
 * shared MutableState flags, which brings up the matching dialog on the next recomposition, or
 * starts an activity or a plugin call through the activity. Because invoke reads these State
 * values, a change to config, the push label, the update state or any dialog flag recomposes it.
 * That re-evaluates conditional items such as the password entry.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.utils.DownloadUpdateDialog
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.setting.AboutAnxinActivity
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.push.common.Push
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.CacheUtils
import cn.jalroren.axchat.utils.VersionUtilKt
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback

/**
 * 设置页面内容：各类对话框及设置项列表
 *
 */
class SettingActivityContent(
    private val showClearCacheDialog: MutableState<Boolean>,
    private val activity: SettingActivityKt,
    private val showPushDialog: MutableState<Boolean>,
    private val pushEnabledText: MutableState<String>,
    private val updateState: State<VersionUtilKt.UpdateState>,
    private val showExitDialog: MutableState<Boolean>,
    private val appName: String,
    private val config: State<ConfigState>
) {
    /**
     * Each dialog is wrapped in AnimatedVisibility and keyed to its own flag, so the dialogs are
     * composed before the Scaffold but show only while their state says so.
     */
    @Composable
    operator fun invoke() {
        AnimatedVisibility(
            visible = showClearCacheDialog.value,
            content = { ClearCacheDialogContent(this, showClearCacheDialog, activity) }
        )

        AnimatedVisibility(
            visible = showPushDialog.value,
            content = { PushDialogContent(this, showPushDialog, activity, pushEnabledText) }
        )

        // Shown for any update state other than InitState. Closing sets InitState again, which
        // hides the dialog. The value passed to onInstallApk is handed to installApp together with
        // the activity.
        AnimatedVisibility(
            visible = updateState.value !is VersionUtilKt.UpdateState.InitState,
            content = {
                DownloadUpdateDialog(
                    context = activity,
                    newVersion = "",
                    text = "",
                    updateState = updateState.value,
                    isMustUpdate = false,
                    onCloseDialog = { activity.versionUtilKt.setUpdateState(VersionUtilKt.UpdateState.InitState) },
                    onInstallApk = { activity.versionUtilKt.installApp(it, activity) }
                )
            }
        )

        AnimatedVisibility(
            visible = showExitDialog.value,
            content = { ExitDialogContent(showExitDialog) }
        )

        Scaffold(
            topBar = { SettingTopBar(activity) }
        ) {
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(it),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                activity.spacer(this)
                settingItem(
                    activity.getString(R.string.my_info),
                    OpenUserInfoAction(activity)
                )
                // The password entry needs loaded config. Only OnFinished with non-null data whose
                // updatePasswordUrl is a non-empty String adds it. Any other state adds nothing,
                // and the entry appears once config recomposes as finished.
                when (config.value) {
                    is ConfigState.OnFinished -> (config.value as ConfigState.OnFinished).data?.let {
                        val updatePasswordUrl = it["updatePasswordUrl"]
                        if (updatePasswordUrl is String && updatePasswordUrl.isNotEmpty()) {
                            // 密码修改
                            settingItem(
                                activity.getString(R.string.pwd_modify),
                                OpenUpdatePasswordAction(updatePasswordUrl, activity)
                            )
                        }
                    }

                    else -> {}
                }
                activity.spacer(this)
                settingItem(
                    activity.getString(R.string.permission_management),
                    OpenAppPermissionAction(activity)
                )
                settingItem(
                    activity.getString(R.string.notification_management),
                    OpenNotificationAction(activity)
                )

                // The label is read from pushEnabledText, so writing that state relabels this
                // item.
                settingItem(pushEnabledText.value) {
                    // When push is already on, this only opens the push dialog. Otherwise push is
                    // turned on through IMUtilPlugin with status true. If that plugin is not
                    // found, the safe call skips execute and nothing happens.
                    if (with(Push) { activity.isPushEnabled }) {
                        showPushDialog.value = true
                    } else {
                        PluginManager.findPlugin("IMUtilPlugin")
                            ?.execute(
                                activity,
                                "IM_Push_Control",
                                mapOf("status" to true),
                                object : PluginCallback {
                                    override fun onSuccess(result: JSONObject) {
                                        // The label and toast change only in the success callback,
                                        // so a failed call leaves the item's text as it was.
                                        pushEnabledText.value = activity.getString(R.string.close_offline_push)
                                        ToastManager.enqueueToast(
                                            activity.getString(R.string.enable_offline_push_success)
                                        )
                                    }

                                    override fun onFailure(errorMsg: String) {
                                    }

                                }
                            )
                    }
                }

                // Both developer entries are added only while showDevMode is true.
                if (activity.showDevMode) {
                    settingItem(
                        activity.getString(R.string.h5_call_native_demo)
                    ) {
                        val intent = Intent()
                        // The web activity receives the page address and title as extras. Unlike
                        // the two activities started below, no NEW_TASK flag is set here.
                        intent.putExtra(
                            "url",
                            ImConstants.mobileStaticServer + "/external/native.js-demo/index.html?accessToken={access_token}"
                        )
                        intent.putExtra("title", "H5原生交互范例")
                        intent.setClass(activity, WebViewActivityKt::class.java)
                        activity.startActivity(intent)
                    }

                    settingItem(activity.getString(R.string.dev_mode)) {
                        val intent = Intent()
                        intent.setClass(activity, DevActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                }

                settingItem(activity.getString(R.string.check_update)) {
                    // Passes the current config value as it is, whether or not it has finished
                    // loading.
                    activity.updateVersion(config.value)
                }

                settingItem(activity.getString(R.string.about_appName, appName)) {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setClass(activity, AboutAnxinActivity::class.java)
                    activity.startActivity(intent)
                }

                activity.spacer(this)

                // The complaint entry and its trailing spacer are added only when complainUrl is
                // non-empty.
                if (ImConstants.complainUrl.isNotEmpty()) {
                    settingItem(
                        activity.getString(R.string.complaints_reporting),
                        OpenComplaintAction(activity)
                    )
                    activity.spacer(this)
                }

                // The cache size is queried again each time this list content is recomposed.
                val p = with(CacheUtils) { activity.requestCacheSize() }

                // A zero size gives no suffix. Otherwise both parts of the pair are joined inside
                // parentheses, so first 12 and second "MB" give "(12MB)", which is then formatted
                // into the clear-cache label.
                val cacheStr = if (p.first == 0L) {
                    ""
                } else {
                    "(" + p.first + (p.second) + ")"
                }

                settingItem(
                    activity.getString(R.string.clear_cache_number, (cacheStr))
                ) {
                    // Tapping only raises the flag that shows the clear-cache dialog above;
                    // nothing is cleared in this handler.
                    showClearCacheDialog.value = true
                }

                // Logout likewise only sets the flag that shows the exit dialog.
                settingItem(activity.getString(R.string.logout)) { showExitDialog.value = true }
            }
        }
    }
}
