/*
 * Builds notifications that work on Android versions before and after O. ensureNotificationChannel
 * registers a channel once on O and later, where the channel holds the importance.
 * buildNotification then builds a notification for that channel id. Before O no channel exists,
 * and the priority argument is set on the builder instead.
 */
package torrirex

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT

internal fun Context.newNotificationBuilder2(
    channelId: String,
    priority: Int = Notification.PRIORITY_DEFAULT
): Notification.Builder {
    if (SDK_INT >= Build.VERSION_CODES.O) {
        return Notification.Builder(this, channelId)
    } else {
        // Before Android O the priority is set on the builder instead of the channel
        return Notification.Builder(this).setPriority(priority)
    }
}

internal fun Context.buildNotification(
    channelId: String,
    title: String,
    text: String,
    priority: Int = Notification.PRIORITY_DEFAULT
): Notification {
    return newNotificationBuilder2(channelId, priority)
        .setSmallIcon(applicationInfo.icon)
        .setContentTitle(title)
        .setContentText(text)
        .build()
}

@SuppressLint("WrongConstant")
internal fun Context.ensureNotificationChannel(
    channelId: String,
    channelName: String,
    channelDesc: String,
    highPriority: Boolean = false
) {
    if (SDK_INT >= Build.VERSION_CODES.O) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left as it is, so a later call with a different highPriority does
        // not change it.
        if (manager.getNotificationChannel(channelId) == null) {
            val importance = if (highPriority) {
                NotificationManager.IMPORTANCE_HIGH
            } else {
                NotificationManager.IMPORTANCE_LOW
            }
            NotificationChannel(channelId, channelName, importance).apply {
                description = channelDesc
                setImportance(importance)
                // Low-importance channels get no sound, so their notifications post silently.
                if (!highPriority) {
                    setSound(null, null)
                }
            }.also(manager::createNotificationChannel)
        }
    }
}
