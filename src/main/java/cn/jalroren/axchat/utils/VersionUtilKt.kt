/*
 * Drives the app's self-update: it reads the version from the loaded config, offers a dialog,
 * downloads a full APK or a patch through UpdateDownloadUtil, checks the result and hands the
 * package to the system installer. Progress is published as UpdateState values in a single
 * StateFlow. Every method writes that flow, and ON_DESTROY resets it to InitState. A typical order
 * is checkUpdateVersion, then dialog, then updateWithPermission or updateWithoutPermission, then
 * installApp with the FinishState path. checkDownloadedPkg can move the state straight to
 * FinishState when an earlier download is still on disk and its hash matches.
 */
package cn.jalroren.axchat.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.service.UpdateService
import cn.jalroren.axchat.toast.ToastManager
import torrirex.UpdateLogService
import torrirex.DdHttpClient.getImServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VersionUtilKt(private val updateLogService: UpdateLogService) : LifecycleEventObserver {
    /**
     * Only this class and setUpdateState write the state; observers read the read-only
     * downloadUpdateState view.
     */
    private val _downloadUpdateState = MutableStateFlow<UpdateState>(UpdateState.InitState)
    val downloadUpdateState: StateFlow<UpdateState> = _downloadUpdateState.asStateFlow()
    /**
     * Returns an empty string when the package lookup throws or versionName is null. In that case
     * checkUpdateVersion treats any non-empty config version as new.
     */
    private fun getAppVersionName(context: Context): String {
        return runCatching {
            context.applicationContext.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
    }

    /**
     * 对已下载的包进行校验, 如果存在并有效, 将更新状态置为[UpdateState.FinishState]
     * */
    suspend fun checkDownloadedPkg(context: Context, newVersion: String, ) {
        // The expected file sits in the app's external Downloads folder, e.g. version 2.3.1 gives
        // .../im_v2.3.1.apk. This matches the file name used in the full-APK URL in
        // updateWithoutPermission.
        val destFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.let {
                with(UpdateDownloadUtil) { "${it.absolutePath}/im_v${newVersion}.apk".toFile() }
            }
        if (destFile == null) {
            _downloadUpdateState.value =
                UpdateState.ErrorState(DDOkHttpException("无法访问到下载文件夹"))
            return
        }
        //如果文件存在先判断文件是否合法
        if (!destFile.exists() || !destFile.isFile) return //文件不存在
        _downloadUpdateState.value = UpdateState.VerifyState
        val destFile256 = getFile256(destFile)
        val currentUpdateSha256 = updateLogService.getUpdateSha256()
        // On a hash mismatch the file is deleted and the state goes back to InitState, so the next
        // download starts from nothing instead of reusing a bad package.
        if (destFile256 == currentUpdateSha256) {
            _downloadUpdateState.value = UpdateState.FinishState(destFile.absolutePath)
        } else {
            destFile.deleteRecursively()
            _downloadUpdateState.value = UpdateState.InitState
        }
    }
    /**
     * 检查更新
     */
    fun checkUpdateVersion(
        activity: Activity,
        onHasNewVersion: (isForce: Boolean) -> Unit,
        onNotHasNewVersion: () -> Unit,
        onErr: (err: String) -> Unit
    ) {
        val configState = AppRepository.configState
        // When the config is in any other state, no callback runs, so the caller gets no answer at
        // all.
        if (configState is ConfigState.OnFinished) {
            val configData = configState.data
            if (configData == null) {
                onNotHasNewVersion()
                return
            }
            // Defaults to false when the key is missing or its value is null.
            val requireUpdate =
                if (configData.containsKey("requireUpdate")) {
                    configData.getBoolean("requireUpdate") ?: false
                } else false
            // A missing "version" key is reported through onErr with the localized failure text. A
            // present but null or empty version counts as no update.
            if (configData.containsKey("version")) {
                val newVersion = configData["version"] as String?
                if (!newVersion.isNullOrEmpty() && newVersion != getAppVersionName(activity)) {
                    onHasNewVersion(requireUpdate)
                } else onNotHasNewVersion()
            } else onErr(activity.getString(R.string.check_update_failure))
        }
    }

    /**
     * 弹框提示升级
     */
    fun dialog(
        activity: Activity,
        requireUpdate: Boolean,
        onStartDownload: () -> Unit,
        onSkip: () -> Unit,
    ) {
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(activity.getString(R.string.new_version_availability))
        // The dialog cannot be dismissed by back or outside taps. With requireUpdate the Update
        // button is the only way out.
        dialog.setCancelable(false)
        dialog.setPositiveButton(activity.getString(R.string.update)) { dialog, _ ->
            onStartDownload()
            dialog.dismiss()
        }
        if (!requireUpdate) {
            dialog.setNegativeButton(activity.getString(R.string.skip)) { dialog, _ ->
                dialog.dismiss()
                onSkip()
            }
        }
        val alertDialog = dialog.create()
        // The dialog is shown only while the activity is alive, because it cannot attach to a
        // destroyed activity's window.
        if (!alertDialog.isShowing && !activity.isDestroyed) alertDialog.show()
    }

    /**
     * 安装App
     */
    fun installApp(path: String, context: Context) {
        val file = File(path)
        // A vanished package resets the state to InitState, so the UI can offer the download
        // again.
        if (!file.exists()) {
            _downloadUpdateState.value = UpdateState.InitState
            ToastManager.enqueueToast(
                context.getString(R.string.apk_not_found_plz_download_again)
            )
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open the content URI. The authority string must
            // match the FileProvider declared for the app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val apkUri =
                FileProvider.getUriForFile(
                    context,
                    "cn.jalroren.axchat.mztimsc.fileProvider", file
                )
            intent.setDataAndType(
                apkUri,
                "application/vnd.android.package-archive"
            )
            context.startActivity(intent)
        } catch (e: Throwable) {
            // Any failure, such as no activity for the intent or a file outside the provider's
            // paths, is only logged. The state stays as it was.
            LogServer.error(e)
        }
    }

    /**
     * Each state other than InitState is set either by a downloadUpdate callback or by
     * checkDownloadedPkg. The toString overrides give short names for logs.
     */
    sealed class UpdateState {
        /**
         * 准备开始下载更新,给出要下载到的文件路径
         * @param path 更新包要下载到的文件
         * */
        data class StartState(val path: String) : UpdateState() {
            override fun toString(): String {
                return "OnStart(path=$path)"
            }
        }

        /**
         * 更新下载进度
         * @param downloaded 已下载的大小
         * @param all 要下载的总大小
         * */
        data class ProgressState(val downloaded: Long, val all: Long) : UpdateState() {
            override fun toString(): String {
                return "OnProgress(downloaded=$downloaded, all=$all)"
            }
        }

        /**
         * 更新下载与合并完成
         * @param path 更新包文件路径
         * */
        data class FinishState(val path: String) : UpdateState() {
            override fun toString(): String {
                return "OnFinish(path=$path)"
            }
        }

        data object InitState : UpdateState() {
            override fun toString(): String {
                return "Init"
            }
        }

        /**
         * 正在合并更新包,给出正在合并的文件路径
         * @param path 合并到的更新包文件路径
         * */
        data class MergingState(val path: String) : UpdateState() {
            override fun toString(): String {
                return "OnMerging(path=$path)"
            }
        }

        data object VerifyState : UpdateState() {
            override fun toString(): String {
                return "OnVerify"
            }
        }

        data class ErrorState(val exception: Exception) : UpdateState() {
            override fun toString(): String {
                return "OnErr(exception=$exception)"
            }
        }
    }

    /**
     * A destroyed owner resets the flow, so a later screen does not see stale progress or a
     * finished path. The instance must be added as an observer to a Lifecycle for this to run.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_DESTROY -> {
                _downloadUpdateState.value = UpdateState.InitState
            }

            else->{}
        }
    }

    /**
     * Lets code outside this class push states into the same flow that the UI observes.
     */
    fun setUpdateState(state: UpdateState) {
        _downloadUpdateState.value = state
    }
    /**
     * The in-app download starts at once on IO, and the notification-permission request runs
     * alongside it. With permission granted, UpdateService is also started, so both download paths
     * run at the same time.
     */
    fun updateWithPermission(activity: Activity, config: ConfigState, scope: CoroutineScope) {
        //同时进行应用内更新和通知栏更新:通知拉起需要通知权限，通知不可用进行应用内更新
        scope.launch(Dispatchers.IO) {
            updateWithoutPermission(activity, config)
        }
        PermissionUtilsKt.requestNotificationPermission(
            activity,
            title = activity.getString(R.string.send_notification_permission),
            message = activity.getString(R.string.app_need_notification_permission_to_update),
            autoTest = true,
            onAgree = {
                val context = activity
                if (with(PermissionUtilsKt) { context.checkPostNotificationPermission() }) {
                    val intent = Intent(context, UpdateService::class.java)
                    // Stopping first restarts any running instance of the service rather than
                    // leaving an old one in place.
                    context.stopService(intent)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Android O and later require startForegroundService for a service started
                    // while the app may be in the background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else context.startService(intent)
                } else {
                    ToastManager.enqueueToast(
                        activity.getString(R.string.app_will_download_update_in_foreground)
                    )
                }
            },
            onRefuse = {
                ToastManager.enqueueToast(
                    activity.getString(R.string.app_will_download_update_in_foreground)
                )
            }
        )
    }
    /**
     * 下载更新
     * */
    suspend fun updateWithoutPermission(context: Context, configState: ConfigState) {
        val destFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (destFile == null) {
            _downloadUpdateState.value =
                UpdateState.ErrorState(DDOkHttpException("无法访问到下载文件夹"))
            return
        }
        // Without a version in the config, the method returns silently and leaves the state
        // unchanged.
        val newVersion = configState.data?.getString("version") ?: return
        var isPatch = configState.data?.getBoolean("isPatch") ?: false
        val patchFileMd5 = configState.data?.getString("batchFileMd5") ?: ""
        val currentUpdateSha256 = updateLogService.getUpdateSha256()
        // 没有补丁文件校验值时按完整安装包下载
        if (patchFileMd5.isEmpty()) isPatch = false
        val updateUrl = ImConstants.getUpdateUrl()
        // For version 2.3.1 with a patch, the URL is <imServer>/im/im_v2.3.1.patch. Without a
        // patch it is the configured update URL if that is non-blank, else
        // <chatServer>/im/im_v2.3.1.apk.
        val url =
            if (isPatch) {
                "${getImServer()}/im/im_v${newVersion}.patch"
            } else {
                if (updateUrl.isBlank()) {
                    val chatServer = ImConstants.chatServer
                    "$chatServer/im/im_v${newVersion}.apk"
                } else updateUrl
            }
        if (url.isEmpty()) {
            _downloadUpdateState.value =
                UpdateState.ErrorState(DDOkHttpException("app下载地址为空"))
            return
        }
        // Each callback maps to one UpdateState. A null expected SHA-256 is passed as an empty
        // string, and failures are logged and wrapped in ErrorState.
        UpdateDownloadUtil.downloadUpdate(
            path = destFile.absolutePath,
            appDownloadUrl = url,
            version = newVersion,
            isPatch = isPatch,
            patchFileMd5 = patchFileMd5,
            updatePackageSha256 = currentUpdateSha256 ?: "",
            onStart = {
                _downloadUpdateState.value = UpdateState.StartState(it)
            },
            onProgress = { downloaded, all ->
                _downloadUpdateState.value = UpdateState.ProgressState(downloaded, all)
            },
            onMerge = {
                _downloadUpdateState.value = UpdateState.MergingState(it)
            },
            onVerify = {
                _downloadUpdateState.value = UpdateState.VerifyState
            },
            onSuccess = {
                _downloadUpdateState.value = UpdateState.FinishState(it)
            },
            onFailure = {
                LogServer.error(it.message)
                _downloadUpdateState.value = UpdateState.ErrorState(Exception(it))
            }
        )
    }
}
