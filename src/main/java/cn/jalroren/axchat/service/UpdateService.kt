/*
 * A foreground service that runs an update download and reports it in notifications. On each start
 * command it creates the notification channel and the shared builder once, then posts and promotes
 * a notification under id 1231. If the repository has no config data, it stops right after
 * entering the foreground. Otherwise it collects the injected version utility's download-state
 * flow on the IO dispatcher while the service is at least STARTED. Each state goes to
 * DownloadStateCollector, which reuses this service's builder and showNotification. Destroying the
 * service removes the 1231 notification.
 */
package cn.jalroren.axchat.service

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.jalroren.axchat.R
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.utils.VersionUtilKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File

class UpdateService : LifecycleService() {
    /**
     * Resolved lazily from Koin on first use, which is inside the collecting coroutine.
     */
    private val versionUtilKt by inject<VersionUtilKt>()

    /**
     * Assigned only in getNotification; showNotification and cancelBeforeNotification do nothing
     * until then.
     */
    private lateinit var notificationManager: NotificationManagerCompat

    /**
     * Shared with DownloadStateCollector, which changes it in place, so every setter call carries
     * into later builds.
     */
    internal lateinit var notificationBuilder: NotificationCompat.Builder

    // Sets up the notification channel and builder only once
    private fun getNotification(context: Context,    channleID: String,     channleName: String,channleMessage:String) {
        // Once a builder exists, later calls keep it, so a different name or message passed here
        // is ignored.
        if (::notificationBuilder.isInitialized) {
            return
        }
        if (!::notificationManager.isInitialized) {
            /**************************获取Notification管理者*********************************************/
            notificationManager = NotificationManagerCompat.from(context)
            // Notification channels exist only from API 26; below that the builder's priority
            // applies instead.
            if (Build.VERSION.SDK_INT >= 26) {
                val importance = NotificationManager.IMPORTANCE_LOW
                val notificationChannel =
                    NotificationChannel(
                        channleID,
                        context.getString(R.string.download_update_notification),
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        setShowBadge(false)
                        setSound(null, null)
                        this.importance = importance
                        enableVibration(false)
                        description= context.getString(R.string.download_update_notification)
                        this.enableLights(false)
                        this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }


        // Only-alert-once keeps repeated progress posts silent after the first, and auto-cancel
        // removes the notification when tapped.
        NotificationCompat.Builder(context, channleID)
            .setContentTitle(channleName)
            .setSound(null)
            .setContentText(channleMessage)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.app_icon)
            .setOnlyAlertOnce(true).also {
            it.setPriority(NotificationCompat.PRIORITY_LOW)
            notificationBuilder = it

        }
    }

    /**
     * Removes the notification posted under id 1231, which is the same id used by startForeground
     * and showNotification (but for a failed download's, which stays).
     */
    private fun cancelBeforeNotification() {
        if (::notificationManager.isInitialized) {
            //移除通知
            notificationManager.cancel(1231)
        }
    }





    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
     * paths configured for that authority.
     */
    internal fun makeInstallAppIntent(context: Context, file: String ): Intent {
        val ofile=File(file)
        if (!ofile.exists()){
            return Intent()
        }
        return  Intent(Intent.ACTION_VIEW).apply {
            // The grant lets the package installer read the content URI; NEW_TASK is needed to
            // start an activity from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(
                FileProvider.getUriForFile(
                    context,
                    "cn.jalroren.axchat.mztimsc.fileProvider",
                    ofile
                ),
                "application/vnd.android.package-archive"
            )
        } }


    /**
     * The default id matches startForeground's, so each post replaces the foreground notification
     * rather than adding another.
     */
    internal fun showNotification( notification: Notification, id: Int = 1231 ){

        // From API 33, posting needs the POST_NOTIFICATIONS runtime permission, so without it the
        // post is skipped silently.
        if (::notificationManager.isInitialized && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)){
            notificationManager.notify(id,notification)
        }
    }
    private fun startForegroundService() {
        val channelId = "update"
        val channelName =  getString(R.string.download_update_status)
        val content=   getString(R.string.downloading_update)
        getNotification(this, channelId, channelName,content)
        val notification = notificationBuilder.build()
        showNotification( notification )
        // From API 34, startForeground must name a foreground service type; the special-use type
        // is passed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(1231, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else {
                startForeground(1231, notification)
            }

        } else {
            startForeground(1231, notification)
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        cancelBeforeNotification()


    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        super.onStartCommand(intent, flags, startId)
        // Entering the foreground comes before the config check, so the service still calls
        // startForeground even when it stops at once.
        startForegroundService()
       if (AppRepository.configState.data==null){
           stopSelf()
           return START_NOT_STICKY
       }
        // repeatOnLifecycle cancels the collection when the service drops below STARTED and
        // restarts it when the service returns.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                versionUtilKt.downloadUpdateState.collect(DownloadStateCollector(this@UpdateService))
            }
        }

        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }
}
