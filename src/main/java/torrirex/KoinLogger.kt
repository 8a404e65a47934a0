/*
 * Gives Koin a logger that discards all output: display matches every level, with else covering
 * any unlisted one, yet each branch does nothing.
 */
package torrirex

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * Koin 的 Logger，目前对各级别日志都不做输出
 */
class KoinLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> {}
            Level.INFO -> {}
            Level.WARNING -> {}
            Level.ERROR -> {}
            else -> {}
        }
    }
}
