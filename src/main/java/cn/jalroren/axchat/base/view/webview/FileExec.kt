/*
 * Connects calls from the web page to file downloads on the device. file_download reads a path and
 * a name from JSON, then gets storage permission. It checks that the name stays inside
 * Downloads/axchat and queues the download with DownloadManager. Its listener updates a single
 * notification and reports each stage to the page through AndroidJs.returnResult under the
 * caller's id. file_preview only checks that its parameters are JSON and reports an error when
 * they are not.
 */
package cn.jalroren.axchat.base.view.webview

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.PendingIntentCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import cn.jalroren.axchat.R
import cn.jalroren.axchat.common.DownloadListener
import cn.jalroren.axchat.common.DownloadManager
import cn.jalroren.axchat.common.onDownloaded
import cn.jalroren.axchat.common.onDownloading
import cn.jalroren.axchat.common.onFailure
import cn.jalroren.axchat.common.onStart
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.util.FileUtils
import cn.jalroren.axchat.utils.PermissionUtilsKt.requestFilePermission
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.util.Locale
import kotlin.reflect.full.createInstance

/**
 * webView receives every result sent back to the page, and context supplies strings, permission
 * checks, notifications and activity launches, so it must be able to start activities.
 */
class FileExec(val webView: BaseWebView, val context: Context) {

    @JvmName("file_download")
    fun file_download(id: String, params: String) {

        // If the JSON is invalid or "path" or "name" is missing, the method returns silently and
        // the page gets no result for this id.
        val jsonObject = JSON.parseObject(params) ?: return

        val path = jsonObject.getString("path") ?: return
        val name = jsonObject.getString("name") ?: return

        LogServer.debug("FileExec", "context: ${context.javaClass.simpleName}")
        // requestFilePermission is given two lambdas: the first runs once storage permission is
        // granted, and the second runs when it is denied.
        requestFilePermission(
            context,
            context.getString(R.string.permission_request_clarification),
            context.getString(R.string.app_need_file_access_permission_to_save_file),
            {
                // On Android 11 and later, all-files access is also needed. Without it, the user
                // is sent to settings and this call ends, so the page has to call file_download
                // again after the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        ToastManager.enqueueToast(context.getString(R.string.in_android_11_need_external_file_access_permission), false)
                        try {
                            val uri = Uri.parse("package:${context.packageName}")
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // This fallback runs when the app-specific settings screen cannot be
                            // opened, and it shows the general all-files access list instead.
                            context.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                        }
                        return@requestFilePermission
                    }
                }
                @Suppress("DEPRECATION")
                val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "axchat"
                val saveDirFile = File(saveDir)
                // This keeps the name from escaping the save folder. For example, "../x.apk"
                // resolves to Downloads/x.apk and fails the check. Because the trailing separator
                // is required, a sibling folder such as "axchat2" also fails, and so does an empty
                // name that resolves to the folder itself.
                if (!File(saveDirFile, name).canonicalPath.startsWith(saveDirFile.canonicalPath + File.separator)) {
                    val data = JSONObject()
                    data["fileName"] = name
                    AndroidJs.returnResult(webView, id, 404, data, "下载失败", false)
                    return@requestFilePermission
                }
                // The id is name.hashCode(), so two downloads with the same file name get the same
                // id.
                val downloadData = DownloadManager.DownloadData(name.hashCode(), path, saveDir, name)

                val notificationManager = NotificationManagerCompat.from(context)

                // Channels exist only on Android 8 and later. Creating the channel on every call
                // reuses the "downloadManager" id that notif posts to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "downloadManager",
                        context.getString(R.string.download_manager),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // 设置通知出现时的闪光（如果 android 设备支持的话）
                    channel.enableLights(true)
                    // 设置通知出现时的震动（如果 android 设备支持的话）
                    channel.vibrationPattern = longArrayOf(100, 200, 100, 100)
                    channel.description = context.getString(R.string.download_manager)
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(channel)
                }

                // This local helper builds and posts the download notification, and the title is
                // shown as "name title". A null progress gives no progress bar, and an empty
                // filePath gives no tap action.
                fun notif(title: String, richText: String, filePath: String, progress: Int?) {
                    val builder = NotificationCompat.Builder(context, "downloadManager")
                        .setSmallIcon(R.drawable.app_icon)
                        .setWhen(System.currentTimeMillis())
                    builder.setAutoCancel(true)
                        .setOngoing(false)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentText(richText)
                        .setContentTitle("$name $title")
                    if (progress != null) builder.setProgress(100, progress, false)
                    if (filePath.isNotEmpty()) {
                        // Tapping the notification opens the downloaded file through a chooser
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // FileProvider.getUriForFile throws when the file is not under a path
                            // configured for this authority, so the save folder must be covered by
                            // that provider.
                            setDataAndType(
                                FileProvider.getUriForFile(
                                    context,
                                    "cn.jalroren.axchat.mztimsc.fileProvider",
                                    File(filePath)
                                ),
                                FileUtils.getMimeType(filePath)
                            )
                        }
                        val title = context.getString(R.string.select_share_app)
                        val chintent = Intent.createChooser(intent, title)
                        // The request code is fileName.hashCode(), and FLAG_UPDATE_CURRENT makes
                        // each later completion for the same name replace the earlier chooser
                        // intent. The final false requests an immutable PendingIntent.
                        val pt = PendingIntentCompat.getActivity(
                            context,
                            downloadData.fileName.hashCode(),
                            chintent,
                            PendingIntent.FLAG_UPDATE_CURRENT,
                            false
                        )
                        builder.setContentIntent(pt)
                    }
                    // The notification is posted only below Android 13 or when POST_NOTIFICATIONS
                    // is granted, and only if notifications are enabled. Otherwise it is skipped
                    // quietly while the download goes on.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED) && notificationManager.areNotificationsEnabled()
                    ) {
                        // Every stage uses the same notification id, so progress, completion and
                        // failure replace one entry in the status bar.
                        notificationManager.notify(downloadData.fileName.hashCode(), builder.build())
                    }
                }
                // createInstance needs DownloadListener to have a no-argument constructor. The
                // callbacks are set through the onStart, onDownloading, onDownloaded and onFailure
                // properties.
                DownloadManager.add(downloadData, DownloadListener::class.createInstance().apply {
                    // On start, a toast appears and the notification shows at 0% with no tap
                    // action.
                    onStart = {
                        ToastManager.enqueueToast(
                            context.getString(
                                R.string.file_download_plz_check_progress_in_status_bar,
                                name
                            )
                        )
                        notif(context.getString(R.string.file_downloading), name, "", 0)
                    }
                    // A contentSize of 0 means the length is unknown, so the text shows the raw
                    // downloaded bytes and the bar is drawn full.
                    onDownloading = {
                        if (it.contentSize == 0L) {
                            notif(
                                context.getString(R.string.file_downloading),
                                "${it.fileName}:${it.downloadedSize}",
                                "",
                                100
                            )
                        } else {
                            // Example: 512 of 2048 bytes gives 0.25, which becomes 25.0, so the
                            // text reads "25.0%" and the bar is at 25. coerceIn caps the value at
                            // 100 when downloadedSize is larger than contentSize.
                            val progress =
                                100 * (it.downloadedSize * 1.0 / it.contentSize).coerceIn(
                                    0.0, 1.0
                                )
                            // After the notification, every progress event is also sent to the
                            // page with code 200 and a final argument of true.
                            notif(
                                context.getString(R.string.file_downloading),
                                "${it.fileName}: ${
                                    String.format(
                                        Locale.CHINA,
                                        "%.1f",
                                        progress.toFloat()
                                    )
                                }%",
                                "",
                                progress.toInt()
                            )
                        }
                        val data = JSONObject()
                        data["fileName"] = it.fileName
                        data["downloadedSize"] = it.downloadedSize
                        data["contentSize"] = it.contentSize
                        AndroidJs.returnResult(
                            webView,
                            id,
                            200,
                            data,
                            "下载中",
                            true
                        )
                    }
                    // On completion, the notification's filePath is the folder joined with the
                    // file name, so tapping it opens the chooser for that file. The page gets code
                    // 200 with a final argument of true.
                    onDownloaded = {
                        LogServer.debug("DownloadManager", "下载完成")
                        val data = JSONObject()
                        data["fileName"] = it.fileName
                        data["downloadedSize"] = it.downloadedSize
                        data["contentSize"] = it.contentSize
                        notif(
                            "文件下载完成",
                            "${it.fileName}已存储至${it.filePath}",
                            "${it.filePath}${File.separator}${it.fileName}",
                            100
                        )
                        AndroidJs.returnResult(webView, id, 200, data, "下载完成", true)
                    }
                    // On failure, the page gets code 404 and the file name with a final argument
                    // of false, and the notification shows a network error with no tap action.
                    onFailure = {
                        val data = JSONObject()
                        data["fileName"] = name
                        AndroidJs.returnResult(webView, id, 404, data, "下载失败",false)
                        notif(
                            context.getString(R.string.download_error),
                            context.getString(R.string.network_error_plz_retry),
                            "",
                            0
                        )
                    }
                })
            },
            {
                // If permission is denied, only a toast is shown and no result is sent back to the
                // page for this id.
                ToastManager.enqueueToast(context.getString(R.string.app_need_storage_permission_to_download_files))
            }
        )
    }

    @JvmName("file_preview")
    fun file_preview(id: String, params: String) {
        // Parameters that are not valid JSON get code 404 with empty data and a final argument of
        // false.
        if (!JSON.isValid(params)) {
            AndroidJs.returnResult(
                webView,
                id,
                404,
                "",
                "数据不为json",
                false
            )
            return
        }
        JSON.parseObject(params)

    }

}
