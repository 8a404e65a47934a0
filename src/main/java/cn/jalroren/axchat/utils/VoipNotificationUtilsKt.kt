/*
 * Routes an incoming call invitation, tagged by a type prefixed "single_" or "multi_", to a call
 * screen, a floating-window service or a heads-up notification. startServiceOrActivity picks the
 * route; sendNotification gates postNotification on permission checks, and postNotification wraps
 * the same Intents in PendingIntents. The show* helpers never start anything themselves: they fill
 * an Intent with extras and pass it to a callback, so the caller decides whether to start it or
 * wrap it. On Android 8+, notifications built against CHANNEL_NAME only appear once
 * createVoipNotificationChannel has created that channel.
 */
@file:JvmName("VoipNotificationUtilsKt")

package cn.jalroren.axchat.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.conference.MultiCallFloatService
import cn.jalroren.axchat.conference.SingleCallFloatService
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.ui.call.CallSingleActivityKt
import cn.jalroren.axchat.ui.call.VideoInActivity

/**
 * Resolved from App.instance on first access, then reused as both the channel id and the
 * user-visible channel name.
 */
private val CHANNEL_NAME by lazy { App.instance.getString(R.string.voip_notification) }
/**
 * Does nothing below Android 8, where channels do not exist; channelName is passed as both the
 * channel id and its display name.
 */
fun Context.createNotificationChannel(channelName: String, importance: Int, description: String, channelLockscreenVisibility: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    val channel = NotificationChannel(channelName, channelName, importance).apply {
        lockscreenVisibility = channelLockscreenVisibility
        this.description = description
        // The first value is the wait before vibrating, then on and off durations alternate in
        // milliseconds: wait 2 s, buzz 3 s, pause 3 s, and so on.
        vibrationPattern = longArrayOf(2000, 3000, 3000, 3000, 2000, 3000, 3000, 3000, 2000, 3000, 3000)
    }
    NotificationManagerCompat.from(this).createNotificationChannel(channel)
}

/**
 * Builds the call channel against CHANNEL_NAME, so postNotification's builder finds it. High
 * importance and public lockscreen visibility let the call alert pop up and show over the lock
 * screen.
 */
fun Context.createVoipNotificationChannel() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    val channel = NotificationChannel(
        CHANNEL_NAME,
        CHANNEL_NAME,
        NotificationManager.IMPORTANCE_HIGH
    ).apply {
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        description = getString(R.string.used_to_send_voip_notification)
        vibrationPattern = longArrayOf(2000, 3000, 3000, 3000, 2000, 3000, 3000, 3000, 2000, 3000, 3000,)
    }
    NotificationManagerCompat.from(this).createNotificationChannel(channel)
}

private fun postNotification(
    context: Context,
    type: String,
    title: String,
    inviteId: String,
    room: String,
    message: String,
    mode: Int,
    joinUrl: String
) {
    // The id is fixed, so each new invitation replaces the previous notification instead of
    // stacking. The cancel clears any stale alert first.
    val notificationId = 3211
    NotificationManagerCompat.from(context).cancel(notificationId)
    // This is set only inside the show* callbacks. It stays null for a type with neither prefix,
    // or when showSingleActivity does not call its block, and the notification then has no tap or
    // full-screen action.
    var pendingIntent: PendingIntent? = null
    // Android 12+ requires every PendingIntent to declare its mutability. FLAG_UPDATE_CURRENT
    // refreshes the extras of a matching earlier PendingIntent.
    val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    if (type.startsWith("single_")) {
        // Closes a call screen this code is running in before a new invitation is prepared for it.
        if (context is CallSingleActivityKt) {
            context.finish()
        }
        if (Settings.canDrawOverlays(context)) {
            showSingleService(context, title, inviteId, type, mode, joinUrl) {
                // Using inviteId.hashCode() as the request code keeps PendingIntents for different
                // invites apart. A repeated invite reuses and updates its own PendingIntent.
                pendingIntent = PendingIntent.getService(context, inviteId.hashCode(), it, pendingFlag)
            }
        } else {
            context.showSingleActivity(title, inviteId, type, mode, joinUrl) {
                pendingIntent = PendingIntent.getActivity(context, inviteId.hashCode(), it, pendingFlag)
            }
        }
    } else if (type.startsWith("multi_")) {
        if (context is VideoInActivity) {
            context.finish()
        }
        if (Settings.canDrawOverlays(context)) {
            showMultiService(context, room, type, mode, joinUrl) {
                // The multi branch also derives its request code from inviteId rather than room.
                pendingIntent = PendingIntent.getService(context, inviteId.hashCode(), it, pendingFlag)
            }
        } else {
            showMultiActivity(context, room, type, mode, joinUrl) {
                pendingIntent = PendingIntent.getActivity(context, inviteId.hashCode(), it, pendingFlag)
            }
        }
    }
    val notification = NotificationCompat.Builder(context, CHANNEL_NAME)
        .setPriority(NotificationCompat.PRIORITY_MAX).apply {
            setContentText(message)
            setContentTitle(title)
            setSmallIcon(R.drawable.app_icon)
            setContentIntent(pendingIntent)
            // With highPriority true, the same PendingIntent can launch the call screen directly,
            // for example over the lock screen.
            setFullScreenIntent(pendingIntent, true)
            setAutoCancel(true)
        }

    val notificationManager = NotificationManagerCompat.from(context)
    // The notification is built before this check, but it is only discarded if permission is
    // missing on Android 13+; the user gets a toast instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        context.getString(R.string.not_have_notification_permission).enqueueToast()
        return
    }
    LogServer.debug("有发送通知权限")
    notificationManager.notify(notificationId, notification.build())
}

@SuppressLint("NewApi", "WrongConstant", "LaunchActivityFromNotification")
fun Context.sendNotification(
    title: String,
    message: String,
    inviteId: String,
    room: String,
    type: String,
    mode: Int,
    joinUrl: String
) {
    // Both the helper check and the explicit runtime check on Android 13+ must pass, otherwise
    // nothing is posted.
    if (with(PermissionUtilsKt) { checkPostNotificationPermission() }) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            postNotification(this, type, title, inviteId, room, message, mode, joinUrl)
        }
    }
}

/**
 * NEW_TASK lets the Intent start from a non-Activity context such as a service or a PendingIntent.
 * CLEAR_TOP brings an existing VideoInActivity to the front instead of stacking another one.
 */
private fun showMultiActivity(
    context: Context,
    room: String,
    type: String,
    mode: Int,
    joinUrl: String,
    block: (intent: Intent) -> Unit
) {
    Intent(
        context, VideoInActivity::class.java
    ).let {
        it.putExtra("room", room)
        it.putExtra("type", type)
        it.putExtra("joinUrl", joinUrl)
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        it.putExtra("fromNotification", true)
        it.putExtra("mode", mode)
        block(it)
    }
}

/**
 * Takes the Intent supplied by getOverlayPermissionIntent and retargets it with setClass to
 * MultiCallFloatService. The room is sent as "conferenceId", and no title is added here.
 */
@SuppressLint("NewApi")
private fun showMultiService(
    context: Context,
    room: String,
    type: String,
    mode: Int,
    joinUrl: String,
    block: (intent: Intent) -> Unit
) {
    context.getOverlayPermissionIntent {
        it.setClass(
            context,
            MultiCallFloatService::class.java
        )
        it.putExtra("conferenceId", room)
        it.putExtra("joinUrl", joinUrl)
        it.putExtra("type", type)
        it.putExtra("fromNotification", true)
        it.putExtra("mode", mode)
        block(it)
    }
}

/**
 * block runs only inside the first lambda given to requestCameraPermission; the second lambda
 * shows a toast and leaves the caller without an Intent. "audioOnly" comes from the type suffix:
 * "single_audio" gives true. "fromNotification" is false even when postNotification wraps this
 * Intent.
 */
fun Context.showSingleActivity(
    userName: String,
    inviteId: String,
    type: String,
    mode: Int,
    joinUrl: String,
    block: (intent: Intent) -> Unit
) {
    PermissionUtilsKt.requestCameraPermission(
        this,
        getString(R.string.permission_request_clarification),
        getString(R.string.app_need_camera_permission),
        {
            Intent(
                this, CallSingleActivityKt::class.java
            ).let {
                it.putExtra("joinUrl", joinUrl)
                it.putExtra("isOutGoing", false)
                it.putExtra("targetId", inviteId)
                it.putExtra("type", type)
                it.putExtra("userName", userName)
                it.putExtra("audioOnly", type.endsWith("_audio"))
                it.putExtra("fromFloatingView", false)
                it.putExtra("fromNotification", false)
                it.putExtra("mode", mode)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                block(it)
            }
        },
        {
            getString(R.string.app_need_camera_permission).enqueueToast()
        }
    )
}

/**
 * Mirrors showMultiService but targets SingleCallFloatService, keyed by inviteId as "targetId" and
 * carrying the title.
 */
@SuppressLint("NewApi")
private fun showSingleService(
    context: Context,
    title: String,
    inviteId: String,
    type: String,
    mode: Int,
    joinUrl: String,
    block: (intent: Intent) -> Unit
) {
    context.getOverlayPermissionIntent {
        it.setClass(
            context,
            SingleCallFloatService::class.java
        )
        it.putExtra("mode", mode)
        it.putExtra("title", title)
        it.putExtra("joinUrl", joinUrl)
        it.putExtra("targetId", inviteId)
        it.putExtra("type", type)
        it.putExtra("fromNotification", true)

        block(it)
    }
}

/**
 * The checks run in order and stop at the first match: already on the matching call screen, finish
 * it and show nothing; app in the foreground, open the activity; overlay permission granted, start
 * the floating service; otherwise open the activity and also post a notification.
 */
fun Context.startServiceOrActivity(
    type: String,
    title: String,
    inviteId: String,
    room: String,
    mode: Int,
    joinUrl: String
) {
    if (type.startsWith("single_")) {
        if (this is CallSingleActivityKt) {
            finish()
            return
        }
        if (this.isAppForeground) {
            showSingleActivity(title, inviteId, type, mode, joinUrl) {
                startActivity(it)
            }
            return
        }
        if (Settings.canDrawOverlays(this)) {
            showSingleService(this, title, inviteId, type, mode, joinUrl) {
                startService(it)
            }
        } else {
            showSingleActivity(title, inviteId, type, mode, joinUrl) {
                startActivity(it)
            }
            val notificationMessage = getString(R.string.you_received, title)
            // In the fallback, the notification's full-screen intent points at the same activity
            // that was just started.
            sendNotification(title, notificationMessage, inviteId, room, type, mode, joinUrl)
        }
    } else if (type.startsWith("multi_")) {
        if (this is VideoInActivity) {
            finish()
            return
        }
        if (this.isAppForeground) {
            showMultiActivity(this, room, type, mode, joinUrl) {
                startActivity(it)
            }
            return
        }
        if (Settings.canDrawOverlays(this)) {
            showMultiService(this, room, type, mode, joinUrl) {
                // The title is added only here, because showMultiService does not put one on the
                // Intent.
                startService(it.putExtra("title", title))
            }
        } else {
            showMultiActivity(this, room, type, mode, joinUrl) {
                startActivity(it)
            }
            val notificationMessage = getString(R.string.you_received, title)
            sendNotification(title, notificationMessage, inviteId, room, type, mode, joinUrl)
        }
    } else {
        // Unlike postNotification, which quietly posts without an action, this path rejects any
        // type that has neither prefix.
        throw IllegalArgumentException("错误的类型：${type}")
    }
}
