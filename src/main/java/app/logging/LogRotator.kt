/*
 * Deletes older session log folders when the log root grows past a size limit. start spawns a
 * thread named "logrotate" that calls rotate, then sleeps for 30 minutes, and repeats until stop
 * clears running. rotate can also be called directly. Any failure is caught into the Result and
 * logged rather than thrown.
 */
package app.logging

import com.zentafen.nsagsdk.exception.NsagException
import torrirex.FileUtils
import javax.inject.Inject
import javax.inject.Singleton
import torrirex.log
import torrirex.logger
import xyz.liut.logcat.LogLevel
import java.io.File
import kotlin.concurrent.thread

@Singleton
class LogRotator @Inject constructor() : Runnable {

    @Volatile
    private var running = false

    fun start() {
        if (running) throw NsagException(-1, "internal error. logrotate already running", null, null)
        thread(name = "logrotate") {
            running = true
            run()
        }
    }

    fun stop() {
        // The loop sees this only after its current sleep ends, so one more rotate runs before the
        // thread exits.
        running = false
    }

    override fun run() {
        // 每 30 分钟回滚一次，直到 stop
        do {
            rotate()
            if (!running) break
            // The sleep lasts 1,800,000 ms, which is 30 minutes.
            Thread.sleep(1000 * 60 * 30)
        } while (true)
    }

    /**
     * 日志根目录超过上限时，按名称排序依次删除较早的日志文件夹（最后一个保留）
     *
     * @param max 单位MB
     */
    fun rotate(max: Int = 50): Result<Unit> = runCatching {
        val logDir = File(LogManager.getLogDirPath())
        var size = FileUtils.totalSize(logDir)
        logger.println(LogLevel.INFO, "logrotate", "size = ${size / 1024f / 1024f}", null)
        // The default of 50 becomes 52,428,800 bytes.
        val max = max * 1024L * 1024L // MB 转字节
        // 超出上限时 先删除最早创建的文件目录
        if (size > max) {
            // Files compare by path name, so timestamp-named session folders come out oldest
            // first.
            val sorted = FileUtils.listChildren(logDir).sorted()
            logger.println(LogLevel.WARN, "logrotate", "sorted -> ${sorted.joinToString("\n")}", null)
            sorted.forEachIndexed { i, f ->
                if (size > max && i < sorted.size - 1) {
                    val dirSize = FileUtils.totalSize(f)
                    f.deleteRecursively()
                    size -= dirSize
                    logger.println(LogLevel.WARN, "logrotate", "$f deleteRecursively", null)
                }
            }
        }
        FileUtils.cleanUp(logDir)
    }.onFailure { it.log(t = "logrotate") { "回滚日志出错" } }
}
