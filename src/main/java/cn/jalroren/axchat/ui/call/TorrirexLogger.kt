package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.logger.LogServer

/** Debug lines of the meeting member sheet, written through LogServer. */
object TorrirexLogger {
    fun d(message: String) = LogServer.debug("TorrirexLogger", message)
}
