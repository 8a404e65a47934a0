/*
 * Runs as a service that, when started with the update-notification action, reads a title and text
 * from the intent extras and puts itself in the foreground with that notification. onCreate
 * registers the NSAG_VPN channel first, because the notification built later refers to that
 * channel id. Any other action is logged and then thrown as an exception.
 */
package com.zentafen.nsagsdk.utils

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import app.base.BaseService
import torrirex.buildNotification
import torrirex.ensureNotificationChannel
import torrirex.logThrowable
import torrirex.logger
import xyz.liut.logcat.LogLevel

internal class ForegroundService : BaseService() {
    override fun onCreate() {
        super.onCreate()
        ensureNotificationChannel(
            "NSAG_VPN",
            "示例安全VPN",
            "示例安全VPN通知，关闭后则不显示"
        )
        logger().println(LogLevel.INFO, "ForegroundService", "onCreate() called", null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.zentafen.nsag.TUN_UPDATE_NOTIFICATION" -> {
                val title = intent.getStringExtra("notificationTitle").orEmpty()
                val content = intent.getStringExtra("notificationText").orEmpty()
                showNotification(title = title, content = content)
            }

            else -> {
                logger().println(LogLevel.ERROR, "ForegroundService", "未知指令 ${intent?.action}", null)
                // A null intent also reaches this branch, so every start of this service must
                // carry the update action.
                throw Exception("unknown command: ${intent?.action}")
            }
        }
        // Not sticky, so the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    fun showNotification(title: String, content: String) {
        logger().println(
            LogLevel.INFO,
            "ForegroundService",
            "notification() called with: title = $title, content = $content",
            null
        )
        val notification = buildNotification(
            "NSAG_VPN",
            title, content,
        )
        try {
            // From API 34 the foreground service type must be passed, and any failure here is only
            // logged, not rethrown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Reusing id 1024 on each call replaces the shown notification instead of adding
                // another.
                startForeground(1024, notification)
            } else {
                startForeground(
                    1024,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            }
        } catch (throwable: Throwable) {
            throwable.logThrowable("ForegroundService")
        }
    }
}
