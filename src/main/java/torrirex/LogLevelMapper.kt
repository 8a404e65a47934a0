package torrirex

import xyz.liut.logcat.LogLevel
import com.zentafen.pasovat.config.LogLevel as PasovatLogLevel

/** The tunnel library's (pasovat) log level for each level of the SDK's log. */
object LogLevelMapper {
    @JvmStatic
    fun map(level: LogLevel): PasovatLogLevel = when (level) {
        LogLevel.VERBOSE -> PasovatLogLevel.Trace
        LogLevel.DEBUG -> PasovatLogLevel.Debug
        LogLevel.INFO -> PasovatLogLevel.Info
        LogLevel.WARN -> PasovatLogLevel.Warning
        LogLevel.ERROR -> PasovatLogLevel.Error
        LogLevel.ASSERT -> PasovatLogLevel.Fatal
        LogLevel.NO -> PasovatLogLevel.None
    }

    @JvmStatic
    fun toConfigLevel(level: LogLevel): PasovatLogLevel = map(level)
}
