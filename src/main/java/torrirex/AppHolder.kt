/*
 * Holds the process Application and checks whether this package runs as a foreground process.
 * getApp returns the Application given to setApp, or otherwise asks ActivityThread for it through
 * reflection on each call.
 */
package torrirex

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context

object AppHolder {
    /**
     * Stays null until setApp runs; a result found through reflection is returned but never stored
     * here.
     */
    private var app: Application? = null

    @Synchronized
    fun getApp(): Application? = app ?: getApplicationWithReflect()

    @Synchronized
    fun setApp(app: Application) {
        this.app = app
    }

    /**
     * 获取全局应用上下文
     */
    @SuppressLint("PrivateApi")
    private fun getApplicationWithReflect(): Application? {
        // Any reflection failure is printed and turned into null, so getApp can return null.
        return try {
            val clazz = Class.forName("android.app.ActivityThread")
            val currentActivityThread = clazz.getMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            val activityThread = currentActivityThread.invoke(null)
            activityThread?.run {
                val mInitialApplication = activityThread.javaClass.getMethod("getApplication")
                mInitialApplication.invoke(activityThread)
            } as Application?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("DEPRECATION")
    fun Context.isAppForeground(): Boolean {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null; in that case, or when no process matches on both
        // importance and name, the result is false.
        activityManager.runningAppProcesses?.forEach {
            if (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName) {
                return true
            }
        }
        return false
    }
}
