package torrirex

import android.content.Context
import java.io.File

/** Where the SDK writes its log files unless told otherwise. */
object LogDefaults {
    @JvmStatic
    fun getDefaultLogDir(context: Context): String = File(context.filesDir, "nsagsdk/log").path
}

/** The wall clock in milliseconds, as the SDK's log file names use it. */
fun currentTimeMillis(): Long = System.currentTimeMillis()
