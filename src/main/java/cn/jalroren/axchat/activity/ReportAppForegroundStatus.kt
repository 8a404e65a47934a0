/*
 * Handles each foreground status report: entering background records a timestamp, and returning to
 * foreground restarts the app if it stayed away longer than the configured reset seconds. Every
 * call then broadcasts the foreground flag and network state to plugins.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import cn.jalroren.axchat.base.BaseApplication
import cn.jalroren.axchat.data.AppForegroundStatus
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager

internal suspend fun reportAppForegroundStatus(
    appForegroundStatus: State<AppForegroundStatus>,
    inBackgroundTime: MutableLongState,
    netWorkStatus: State<NetWorkStatus>,
) {
    LogServer.debug("MainActivity", "发送app前台状态:${appForegroundStatus.value}")
    if (appForegroundStatus.value == AppForegroundStatus.Background) {
        // A reset time of zero disables this, so no timestamp is recorded.
        if (ImConstants.backgroundResetTime != 0L) {
            inBackgroundTime.longValue = System.currentTimeMillis()
        }
    } else if (appForegroundStatus.value == AppForegroundStatus.Foreground) {
        // Restart the app when it stayed in the background longer than the configured seconds
        if (ImConstants.backgroundResetTime != 0L && inBackgroundTime.longValue != 0L && ((System.currentTimeMillis() - inBackgroundTime.longValue) / 1000) > ImConstants.backgroundResetTime) {
            // With reset time 300, being away 301000 ms gives 301 > 300 and restarts; 300999 ms
            // truncates to 300 and does not.
            LogServer.debug("MainActivity", "从后台进入了前台，并且置于后台的时间超过了${ImConstants.backgroundResetTime}s 结束进程")
            BaseApplication.restartApp()
        }
    }
    // Network is "online" only for OnAvailable.
    PluginManager.broadcastEvent("AppStatus", mapOf(
        "foreground" to (appForegroundStatus.value is AppForegroundStatus.Foreground),
        "network" to if (netWorkStatus.value is NetWorkStatus.OnAvailable) "online" else "offline"
    ))

}
