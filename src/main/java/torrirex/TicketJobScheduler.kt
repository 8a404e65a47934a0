/*
 * Schedules and cancels one Android JobScheduler job under a fixed ID. setJobClass must be called
 * before schedule. schedule builds a JobInfo that targets that class, allows any network and sets
 * a window ending at the given deadline, then logs the settings and whether scheduling succeeded.
 * cancelJob removes the job with the same ID.
 */
package torrirex

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import xyz.liut.logcat.LogLevel

/**
 * 票务获取任务管理
 */
@ClassMarker
class TicketJobScheduler @MemberMarker constructor(private val context: Application) {

    /**
     * 任务ID，取 "Ticket" 各字符编码之和
     */
    private val jobId: Int = "Ticket".toCharArray().sumOf { it.code }

    private var jobClass: Class<*>? = null

    fun cancelJob() {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancel(jobId)
        defaultLogger().println(LogLevel.INFO, "TicketsDaemonService", "jobScheduler.cancel()", null)
    }

    /**
     * 设置任务的类（需在开启定时任务之前调用）
     */
    fun setJobClass(clazz: Class<*>) {
        jobClass = clazz
    }

    /**
     * 调用 Android 的 jobScheduler api设置定时任务
     *
     * @param deadLine 距离任务最迟执行的毫秒数，最早执行时间为其前一分钟
     */
    fun schedule(deadLine: Long = 5 * 60 * 1000L) {
        // Throws IllegalStateException when setJobClass has not been called yet.
        val clazz = jobClass ?: throw IllegalStateException("请先初始化 jobClazz")
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val ids = ComponentName(context, clazz)
        // The earliest run is one minute before the deadline, so the default 300000 ms gives a
        // window of 240000 to 300000 ms, which is logged as 4 - 5 minutes.
        val jobInfo = JobInfo.Builder(jobId, ids)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(deadLine - 60 * 1000)
                .setOverrideDeadline(deadLine)
                .build()
        defaultLogger().println(LogLevel.INFO, "TicketsDaemonService", "jonInfo ${clazz.canonicalName} --> ${jobInfo.minLatencyMillis / (60 * 1000)} - ${jobInfo.maxExecutionDelayMillis / (60 * 1000)}", null)
        val resultCode: Int = jobScheduler.schedule(jobInfo)
        defaultLogger().println(LogLevel.INFO, "TicketsDaemonService", "result: " + (resultCode == JobScheduler.RESULT_SUCCESS), null)
    }
}
