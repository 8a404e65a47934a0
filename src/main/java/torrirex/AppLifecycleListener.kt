/*
 * Counts live activities and relaunches the app from SplashActivityNew when an activity is created
 * while AppState.isKilled is set. onActivityCreated clears that flag only when SplashActivityNew,
 * MainActivityKt or NotificationClickedActivity is created as the first or second live activity,
 * or as its task root. The count goes up on create and down on destroy, and the other callbacks
 * only log. The instance must be registered with the Application to receive any callback.
 */
package torrirex

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.logger.LogServer

import com.xiaomi.mipush.sdk.NotificationClickedActivity

/**
 * One instance keeps one count, so a single registration is assumed.
 */
class AppLifecycleListener : Application.ActivityLifecycleCallbacks {

    //记录activity的数量
    private var activityCount by mutableIntStateOf(0)

    /**
     * Starts SplashActivityNew in a new task that replaces the existing task stack, then finishes
     * the activity that triggered the restart.
     */
    private fun restartApp(activity: Activity) {
        LogServer.debug("AppLifecycleListener", "restartApp -> ${activity::class.java.name} ${activity.hashCode()}")
        val intent = Intent(activity, SplashActivityNew::class.java).apply {
            //在新任务中启动，并清空原有的任务栈
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        //启动应用
        activity.startActivity(intent)
        //关闭当前Activity
        activity.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogServer.debug("AppLifecycleListener", "onActivityCreated -> ${activity::class.java.name} ${activity.hashCode()}")
        //入口类Activity作为首个或任务根Activity创建时，清除被杀标记
        if (activity is SplashActivityNew || activity is MainActivityKt || activity is NotificationClickedActivity) {
            // The count is read before this activity is added, so 0 means it is the first live
            // activity and 1 means one other is already alive, for example a splash still open
            // while main is created.
            if (activityCount == 0 || activityCount == 1 || activity.isTaskRoot) {
                AppState.isKilled = false
            }
        }
        // The increment must follow the check above; doing it first would shift both thresholds by
        // one.
        activityCount++
        if (AppState.isKilled) {
            // Any activity, entry point or not, restarts the app while the flag is still set.
            restartApp(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LogServer.debug("AppLifecycleListener", "onActivityStarted -> ${activity::class.java.name} ${activity.hashCode()}")
    }

    override fun onActivityResumed(activity: Activity) {
        LogServer.debug("AppLifecycleListener", "onActivityResumed -> ${activity::class.java.name} ${activity.hashCode()}")
    }

    override fun onActivityPaused(activity: Activity) {
        LogServer.debug("AppLifecycleListener", "onActivityPaused -> ${activity::class.java.name} ${activity.hashCode()}")
    }

    override fun onActivityStopped(activity: Activity) {
        LogServer.debug("AppLifecycleListener", "onActivityStopped -> ${activity::class.java.name} ${activity.hashCode()}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogServer.debug("AppLifecycleListener", "onActivitySaveInstanceState -> ${activity::class.java.name} ${activity.hashCode()}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No lower bound is kept; the count only balances when every create has a matching
        // destroy.
        activityCount--
        LogServer.debug("AppLifecycleListener", "onActivityDestroyed -> ${activity::class.java.name} ${activity.hashCode()}")
    }
}
