package app.timer

import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.throwError
import torrirex.SdkErrorCodes
import torrirex.SdkLogger
import kotlin.jvm.Volatile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.liut.logcat.LogLevel

const val LOG_TAG = "ApiBlocking"

@Volatile private var callCount = 0
@Volatile var lockedNum = 0
val apiMutex = Mutex()

/**
 * Runs [blocking] on the default dispatcher while holding [apiMutex] and blocks the caller until it is done.
 * Any failure other than [NsagException] is rethrown as COMMON_UNKNOWN.
 */
fun <R> apiRun(taskName: String, blocking: suspend () -> R): R = run {
    callCount += 1
    val tp = "[$taskName: $callCount]"

    val locked = apiMutex.isLocked
    if (locked) {
        lockedNum += 1
    }

    SdkLogger.getLogger().println(LogLevel.INFO, LOG_TAG, "$tp called, apiMutex.isLocked = $locked, lockedNum = $lockedNum", null)
    try {
        var ret: R? = null
        runBlocking {
            apiMutex.withLock {
                // Counts only waiting callers: one that found the mutex held undoes its increment
                // once it gets the lock.
                if (locked) lockedNum -= 1
                SdkLogger.getLogger().println(LogLevel.INFO, LOG_TAG, "$tp in", null)
                // Work runs on the default dispatcher, not the thread blocked in runBlocking; the
                // mutex keeps calls one at a time.
                ret = withContext(Dispatchers.Default) { blocking() }
            }
            SdkLogger.getLogger().println(LogLevel.INFO, LOG_TAG, "$tp done, ret = $ret", null)
        }

        // ret is null here only when blocking returned null.
        @Suppress("UNCHECKED_CAST")
        ret as R
    } catch (e: Throwable) {
        if (e is NsagException) {
            throw e
        } else {
            SdkErrorCodes.COMMON_UNKNOWN.throwError(e.message, e)
        }
    }
}

/** The same call under the name its callers use. */
object ApiBlocking {
    fun <R> apiRun(taskName: String, blocking: suspend () -> R): R = app.timer.apiRun(taskName, blocking)
}
