package cn.jalroren.axchat.repo

import cn.jalroren.axchat.logger.LogServer

/** The debug log that listenNetworkStatus writes to, on LogServer. */
object LogUtil {
    fun D(msg: String) {
        LogServer.debug(msg)
    }
}
