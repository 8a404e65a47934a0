/*
 * Runs one ticket-renewal pass on the application scope's IO dispatcher. It retries
 * casAuthManager.checkTGT, then picks the next step from the resulting tgtStatus. If every check
 * fails, it reschedules. If the status is valid, it schedules the next run at nextCheck. If the
 * status is null or expired, it cancels the scheduled job.
 */
package app.auth

import auth.CasAuthManager
import torrirex.AppScope
import torrirex.SdkLogger
import torrirex.TicketJobScheduler
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.liut.logcat.LogLevel

/**
 * Ticket 刷新守护
 */
@Singleton
class TicketDaemon @Inject constructor(
    private val casAuthManager: CasAuthManager,
    private val ticketDaemonScheduler: TicketJobScheduler
) {
    /**
     * Numbers each run in the log, starting at 1.
     */
    @Volatile
    private var taskCount = 1L

    fun renewTgt(): Job {
        return AppScope.launch(Dispatchers.IO) {
            SdkLogger.printer.println(LogLevel.INFO, "TicketsDaemonService", "任务开始 ${taskCount++}", null)
            // 重新获取 tgt status（下次刷新时间）
            var tgtSuccess = false
            // The attempt count comes from the previous status and defaults to 2. A value of zero
            // or less skips the loop, leaving tgtSuccess false.
            val num = casAuthManager.tgtStatus?.failedNum ?: 2L
            for (i in 0 until num) {
                // A thrown error and any result other than true both count as a failed attempt.
                tgtSuccess = runCatching { casAuthManager.checkTGT() }.onFailure { err ->
                    SdkLogger.error(err, "TicketsDaemonService")
                }.getOrNull() == true
                if (tgtSuccess) break
            }
            if (!tgtSuccess) {
                SdkLogger.printer.println(LogLevel.ERROR, "TicketsDaemonService", "获取 tgt status 失败", null)
                // After all attempts fail, the job is rescheduled rather than cancelled.
                ticketDaemonScheduler.schedule()
                return@launch
            }
            SdkLogger.printer.println(
                LogLevel.DEBUG,
                "TicketsDaemonService",
                "lastTGTStatus = ${casAuthManager.tgtStatus}",
                null
            )
            if (casAuthManager.tgtStatus != null && !casAuthManager.tgtStatus!!.expired) {
                // nextCheck 以秒为单位
                val nextCheck = requireNotNull(casAuthManager.tgtStatus).nextCheck
                SdkLogger.printer.println(LogLevel.DEBUG, "TicketsDaemonService", "${nextCheck / 60} 分钟后自动续期", null)
                // For example, a nextCheck of 1800 seconds logs 30 minutes and schedules after
                // 1,800,000 ms.
                ticketDaemonScheduler.schedule(nextCheck * 1000)
                SdkLogger.printer.println(LogLevel.INFO, "TicketsDaemonService", "任务完成...", null)
                return@launch
            }
            SdkLogger.printer.println(LogLevel.ERROR, "TicketsDaemonService", "tgt 已失效", null)
            // A null or expired status stops automatic renewal.
            ticketDaemonScheduler.cancelJob()
        }
    }
}
