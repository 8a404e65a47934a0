package torrirex

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log files of earlier days (used by
 * cn.jalroren.axchat.utils.InitProvider): LogServer writes one file a day, log-yyyy-MM-dd.txt, to
 * Download/axchat/logs; at process start the earlier days' files are deleted.
 */
object HistoryLogger {
    private var logDir: File? = null

    @JvmStatic
    fun init(context: Context?) {
        logDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat/logs")
    }

    @JvmStatic
    fun deleteHistoryLog() {
        val today = "log-${SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())}.txt"
        runCatching { logDir?.listFiles()?.filter { it.isFile && it.name != today }?.forEach { it.delete() } }
    }
}
