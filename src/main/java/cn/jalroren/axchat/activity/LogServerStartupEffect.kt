/*
 * Applies the stored settings to LogServer, turning the log writer on or off.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.logger.LogServer

internal suspend fun logServerStartupEffect(
    startLogServer: MutableState<Boolean>,
    logServer: MutableState<String>
) {
    LogServer.changeLogWriterStatus(startLogServer.value)
    // An empty stored value skips changeLogServer, so no server change is requested.
    if (logServer.value.isNotEmpty()) {
        LogServer.changeLogServer(logServer.value)
    }
}
