package torrirex

import cn.jalroren.axchat.logger.LogLevel
import kotlinx.serialization.Serializable

/** One line of the app's log, as LogServer queues it, writes it to file and sends it to the log server. */
@Serializable
data class LogEntry(val tag: String, val logLevel: LogLevel, val log: String)
