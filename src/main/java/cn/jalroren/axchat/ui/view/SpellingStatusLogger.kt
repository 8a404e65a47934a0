/*
 * Singleton listener that logs the outcome of initialization for each SpellingStatus it receives.
 */
package cn.jalroren.axchat.ui.view

import cn.jalroren.axchat.logger.LogServer
import torrirex.SpellingStatus

private object SpellingStatusLogger : (SpellingStatus) -> Unit {
    override fun invoke(it: SpellingStatus) {
        when (it) {
            SpellingStatus.Failed -> LogServer.debug("SpellingStatusListener", "初始化失败")
            // Pending produces no log, so only failure and success are recorded.
            SpellingStatus.Pending -> {}
            is SpellingStatus.Succeeded -> {
                // On success the log message includes the resp value carried by the status.
                LogServer.debug("SpellingStatusListener", "初始化成功${it.resp}")
            }
        }
    }
}
