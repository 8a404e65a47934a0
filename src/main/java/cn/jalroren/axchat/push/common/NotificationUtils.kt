/*
 * Posts conversation notifications and keeps the launcher icon badge in step with unread counts.
 * Context.notify stores the conversation info and adds routing extras to the caller's intent. It
 * then builds the notification in getConversationNotification, posts it through
 * Notification.notify and passes the count to setBadge. setBadge picks a manufacturer-specific
 * badge helper and falls back to a generic badge broadcast when that helper reports an error. The
 * shared NotificationManagerCompat is created by whichever of the two posting methods runs first,
 * and getLauncherClassName caches the launcher class name for every badge call.
 */
package cn.jalroren.axchat.push.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.mutableStateMapOf
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import torrirex.AppContext
import java.util.Locale

/**
 * Lint's missing-permission warning is silenced for the whole object; on Android 13 and later
 * Notification.notify checks POST_NOTIFICATIONS itself before posting.
 */
@SuppressLint("MissingPermission")
object NotificationUtils {


    /**
     * Created on first use by getConversationNotification or Notification.notify and reused
     * afterwards; removeAllBadge can cancel notifications only once it exists.
     */
    @SuppressLint("StaticFieldLeak")
    private var notificationManager: NotificationManagerCompat? = null

    /**
     * Last unread count per conversation ID, written after each Context.notify. Being Compose
     * snapshot state, composables that read it recompose when it changes;
     * getConversationNotification only checks whether it is empty.
     */
    private val notificationMap = mutableStateMapOf<String, Long>()

    /**
     * Null or empty means no launcher activity has been found yet.
     */
    private var launcherClassName: String? = null

    /**
     * The launcher class name is resolved once up front. It stays empty if AppContext.app is not
     * set yet and is retried on the next call.
     */
    init {
        getLauncherClassName()
    }



    /**
     * Sends the package, the launcher class and the count to a launcher content provider. Any
     * throwable, such as one from a missing provider, is wrapped and handed to onError so the
     * caller can fall back.
     */
    private fun addBadgeHuawei(context: Context, unreadCount: Int,onError: (Exception) -> Unit){
        kotlin.runCatching {
            val extra = Bundle()
            extra.putString("package", context.packageName)
            extra.putString("class", getLauncherClassName())
            extra.putInt("badgenumber", unreadCount)
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra)
        }.onFailure {
            onError(Exception(it))
        }
    }
    /**
     * Creates an instance of a platform class by reflection and writes the count into its private
     * messageCount field as text, capped above 99: 150 becomes "99+" and 7 stays "7". A missing
     * class or field lands in exceptionHandler.
     */
    @SuppressLint("PrivateApi")
    fun addBadgeXiaomi(unreadCount: Long,exceptionHandler: (Exception) -> Unit) {
        runCatching {
            val mNotification = Class.forName("android.app.MiuiNotification").getDeclaredConstructor().newInstance()
            val field = mNotification.javaClass.getDeclaredField("messageCount")
            field.isAccessible = true
            field.set(mNotification, "0")
            field.set(mNotification, if (unreadCount > 99) "99+" else unreadCount.toString())
        }.onFailure {
            exceptionHandler(Exception(it))
        }

    }



    /**
     * Sends the badge as a broadcast carrying package, launcher class and count; toInt narrows the
     * Long count, so values outside the Int range wrap.
     */
    @SuppressLint("WrongConstant")
    fun Context.addBadgeVivo(unreadCount: Long,exceptionHandler: (Exception) -> Unit) {
        runCatching {
            val launchClassName = getLauncherClassName()
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", getPackageName())
            intent.putExtra("className", launchClassName)
            intent.putExtra("notificationNum", unreadCount.toInt())
            sendBroadcast(intent)
        }.onFailure {
            exceptionHandler(Exception(it))
        }
    }
    /**
     * Asks the first badge provider for its type and, when that is null or empty, switches to the
     * second provider.
     */
    fun Context.addBadgeHonor(unreadCount: Long,exceptionHandler: (Exception) -> Unit) {
        runCatching {
            var uri = Uri.parse("content://com.hihonor.android.launcher.settings/badge/")
            var methodName = contentResolver.getType(uri)
            if (methodName.isNullOrEmpty()) {
                uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                methodName = contentResolver.getType(uri)
            }
            if (uri == null) return
            // A null type from the selected provider ends addBadgeHonor here without a badge and
            // without calling exceptionHandler, because return inside the inline runCatching
            // leaves the whole method.
            if(methodName==null) return
            val extra = Bundle()
            extra.putString("package", applicationInfo.packageName)
            extra.putString("class", getLauncherClassName())
            extra.putInt("badgenumber", unreadCount.toInt())
            contentResolver.call(uri, "change_badge", null, extra)
        }.onFailure {
            exceptionHandler(Exception(it))
        }
    }
    /**
     * Sets the count through a single provider call with only the app_badge_count extra; no
     * package or class name is sent.
     */
    fun Context.addBadgeOppo(unreadCount: Long,exceptionHandler: (Exception) -> Unit) {
        runCatching {
            val bundle = Bundle()
            bundle.putInt("app_badge_count", unreadCount.toInt())
            getContentResolver().call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    null,
                    bundle
            )
        }.onFailure {
            exceptionHandler(Exception(it))
        }
    }





    /**
     * Generic badge broadcast, used by Context.notify as the fallback; failures are caught and
     * dropped, so it never throws.
     */
    internal fun setDefaultBadge(context: Context,unreadCount: Long)
    {
        runCatching {
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", unreadCount.toInt())
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", getLauncherClassName())
            context.sendBroadcast(intent)
        }
    }



    /**
     * Only builds the notification; posting is left to Notification.notify.
     */
    private fun getConversationNotification(
        context: Context,
        channelId: String,
        clickID: String,
        title: String,
        content: String,
        smallIconRes: Int,
        @NotificationCompat.BadgeIconType badgeIconStyle: Int,
        notifyIntent: Intent,
        unreadCount: Long
    ): Notification {

        // From Android 12 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT makes a
        // reused PendingIntent take the newest intent's extras.
        val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The caller's count is shown only while no conversation has been recorded. Example: the
        // first message with unreadCount 5 shows 5; a later one with 8 shows 1, because
        // notificationMap then has an entry.
        val finalUnreadCount = if (notificationMap.isEmpty()) unreadCount else 1

        // The request code is the conversation ID's hash, so a new message for the same
        // conversation updates its PendingIntent and keeps it apart from other conversations.
        val mPendingIntent = PendingIntent.getActivity(
            context, clickID.hashCode(), notifyIntent, pendingFlag
        )

        // The channel is created only together with the shared manager. On Android 8 and later it
        // fixes high importance, vibration, lights, public lock-screen visibility and badge
        // display for this channel ID.
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    channelId,
                    "消息通知",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    setShowBadge(true)
                    vibrationPattern = longArrayOf(100, 200, 100, 100)
                    description = "群聊、私聊消息通知"
                    enableLights(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    importance = NotificationManager.IMPORTANCE_HIGH
                }
                notificationManager?.createNotificationChannel(mChannel)
            }
        }


        // PRIORITY_MAX ranks the notification where no channel exists; auto-cancel removes it once
        // it is tapped.
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(smallIconRes)
            .setWhen(System.currentTimeMillis())
            .setBadgeIconType(badgeIconStyle)
            .setAutoCancel(true)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(mPendingIntent)
            .setNumber(finalUnreadCount.toInt())
        return builder.build()
    }


    /**
     * General notification on the given channel. block runs after the defaults are set, so it can
     * add to or override them; the builder it returns is the one that gets built.
     */
    fun Context.getCommonNotification(
        contentTitle: String,
        contentText: String,
        smallIcon: Int,
        channelId: String,
        block: NotificationCompat.Builder.() -> NotificationCompat.Builder = { this }
    ): Notification {

        return NotificationCompat.Builder(this, channelId)
            .setContentTitle(contentTitle)
            .setSmallIcon(smallIcon)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setOngoing(false)
            .setContentText(contentText)
            .block()
            .build()
    }



    /**
     * A found name is cached. An empty result is returned when AppContext.app is null or no
     * launcher activity matches, and it is not cached, so the lookup runs again next time.
     */
    private fun getLauncherClassName(): String {
        // The local copy lets the smart cast treat the cached value as a non-null String.
        val existingLaunchClassName = launcherClassName
        if (!existingLaunchClassName.isNullOrEmpty()) {
            return existingLaunchClassName
        }
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Without the application context no lookup happens and nothing is cached.
        val app = AppContext.app ?: return ""
        val resolveInfos = app.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            // Both package names are lowercased before comparing. The first launcher activity from
            // this app's package is cached, and the loop stops there.
            if (app.packageName.lowercase(Locale.CHINA) ==
                resolveInfo.activityInfo.applicationInfo.packageName.lowercase()
            ) {
                launcherClassName = resolveInfo.activityInfo.name
                break
            }
        }
        // Stays null when no activity matched, giving an empty result.
        return launcherClassName ?: ""
    }


    /**
     * The manufacturer name is lowercased and matched by substring, and the first matching branch
     * wins. setDefaultBadge runs when the chosen helper reports an error or no branch matches;
     * with the default no-op, as in removeAllBadge, nothing else happens.
     */
    fun Context.setBadge(unreadCount: Long,setDefaultBadge: () -> Unit = {}) {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        when {
            manufacturer.contains("xiaomi") -> {
                addBadgeXiaomi(unreadCount) { setDefaultBadge() }
            }
            manufacturer.contains("huawei") || manufacturer.contains("liantong") -> {
                addBadgeHuawei(this, unreadCount.toInt()) { setDefaultBadge() }
            }
            manufacturer.contains("oppo") -> {
                addBadgeOppo(unreadCount) { setDefaultBadge() }
            }
            manufacturer.contains("vivo") -> {
                addBadgeVivo(unreadCount) { setDefaultBadge() }
            }
            manufacturer.contains("honor") -> {
                addBadgeHonor(unreadCount) { setDefaultBadge() }
            }
            else -> {
                setDefaultBadge()
            }
        }
    }


    /**
     * Drops only the stored conversation info; the posted notification, notificationMap and the
     * badge are left as they are.
     */
    fun removeBadge(conversationToId: String) {
        ConversationRepo.conversationStrMap.remove(conversationToId)
        if (notificationManager != null && ConversationRepo.conversationStrMap.containsKey(conversationToId)) {
            ConversationRepo.conversationStrMap.remove(conversationToId)
        }
    }

    /**
     * 清空所有徽章
     */
    fun Context.removeAllBadge() {
        // Cancels nothing if the manager was never created; the badge is then set to zero with no
        // fallback broadcast.
        notificationManager?.cancelAll()
        setBadge(0)
    }


    /**
     * Posts under the ID's hash, so a later notification with the same ID replaces the earlier
     * one. Returns silently when POST_NOTIFICATIONS is missing on Android 13 or later, or when the
     * app's notifications are disabled.
     */
    fun Notification.notify(context: Context,id: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(context)
        }
        val manager = notificationManager ?: return
        if (!manager.areNotificationsEnabled()) return
        manager.notify(id.hashCode(), this)
    }


    /**
     * 显示通知
     */
    fun Context.notify(
        conversationToId: String,
        conversationType: String,
        channelId: String,
        contentTitle: String,
        contentText: String,
        smallIconRes: Int,
        @NotificationCompat.BadgeIconType badgeIconStyle: Int = NotificationCompat.BADGE_ICON_SMALL,
        intent: Intent,
        unreadCount: Long,
        conversationInfo: String
    ) {
        // Stored before the launcher check, so the info is kept even when nothing is posted.
        ConversationRepo.conversationStrMap[conversationToId] = conversationInfo
        // An empty launcher class name stops the method here, with no notification, no
        // notificationMap entry and no badge update.
        if (getLauncherClassName().isEmpty()) {
            return
        }
        // These extras reach the activity through the PendingIntent when the notification is
        // tapped. The caller's intent object is modified, so it keeps them afterwards.
        intent.putExtra("conversationInfo", conversationInfo)
        intent.putExtra("clickToId", conversationToId)
        intent.putExtra("conversationType", conversationType)
        intent.putExtra("fromNotification", true)
        // getConversationNotification reads notificationMap before the entry below is written, so
        // the very first notification shows the full count.
        getConversationNotification(
            this,
            channelId,
            conversationToId,
            contentTitle,
            contentText,
            smallIconRes,
            badgeIconStyle,
            intent,
            unreadCount
        ).notify(
           this,
            conversationToId
        )
        // Recorded after posting was attempted, even when notify returned early for a missing
        // permission.
        notificationMap[conversationToId] = unreadCount
        // If the manufacturer helper reports an error, or no manufacturer matches, the generic
        // broadcast carries the same count.
        setBadge(unreadCount){
            setDefaultBadge(this, unreadCount)
        }
    }







}
