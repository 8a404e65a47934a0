/*
 * Switches the app language and then restarts the UI. After a one-second pause it saves the
 * choice, shows a success toast, clears the fragments, destroys the plugins, closes the socket,
 * starts the splash activity and finishes this activity.
 */
package cn.jalroren.axchat.activity

import android.content.Intent
import cn.jalroren.axchat.R
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.SpUtils
import kotlinx.coroutines.delay

internal class LanguageChangeTask(
    private val appLanguage: String,
    private val mainActivity: MainActivityKt
) {
    suspend fun run() {
        // As a suspend function, run must be called from a coroutine, and this delay suspends the
        // caller rather than blocking the thread.
        delay(1000L)
        SpUtils.save("userLanguage", appLanguage)
        ToastManager.enqueueToast(mainActivity.getString(R.string.change_language_success))
        mainActivity.clazzUtil.clearAllFragments()
        // Failures while tearing down plugins are ignored so the restart still happens
        runCatching { PluginManager.pluginMap.forEach { (_, plugin) -> plugin.onDestroy() } }
        mainActivity.imSocket.close()
        mainActivity.startActivity(Intent(mainActivity, SplashActivityNew::class.java).setFlags(0))
        mainActivity.finish()
    }
}
