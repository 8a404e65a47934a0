/*
 * Completion handler that debug-logs the throwable's stack trace under the ImSocket tag, passing
 * null when there is no cause.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.logger.LogServer

private object LogStackTrace : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        LogServer.debug("ImSocket", e?.stackTraceToString())
    }
}

/** Logs how IMSocket's previous worker ended. */
internal val initOnCompletion: (Throwable?) -> Unit = LogStackTrace
