/*
 * Holds process-wide settings for the error log file. configure stores the level, directory and
 * optional name and sets isConfigured. getLogFilePath then joins the directory, or a default one,
 * with the name, or with one built from the current time.
 */
package torrirex

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.liut.logcat.LogLevel

/**
 * 日志文件记录相关设置
 */
object LogFileConfig {

    /**
     * 日志文件命名规则
     */
    const val FILE_NAME_PATTERN = "'pasovat-'yyyy-MM-dd-HH-mm-ss'.log'"

    private var logLevel = LogLevel.WARN

    private var errorLogDir: String? = null

    /**
     * 是否已初始化
     */
    var isConfigured = false
        private set

    private var fileName: String? = null

    /**
     * 获取日志保存等级
     */
    fun getLogLevel() = LogLevelMapper.toConfigLevel(logLevel)

    /**
     * 获取日志文件保存路径
     */
    fun getLogFilePath(context: Context): String {
        val dir = File(errorLogDir ?: LogDefaults.getDefaultLogDir(context))
        dir.mkdirs()
        // With no configured name, the quoted parts of the pattern stay literal and the rest is
        // filled from the current time, so separate calls can give different names.
        val name = fileName
                ?: SimpleDateFormat(FILE_NAME_PATTERN, Locale.CHINA).format(Date(currentTimeMillis()))
        return File(dir, name).canonicalPath
    }

    /**
     * 进行错误日志配置
     * @param logLevel 错误日志保存等级
     * @param fileDir 错误日志的保存路径
     * @param fileName 日志名称（可选，默认按当前时间命名）
     */
    fun configure(logLevel: LogLevel, fileDir: String, fileName: String? = null) {
        this.logLevel = logLevel
        this.errorLogDir = fileDir
        this.fileName = fileName
        this.isConfigured = true
    }
}
