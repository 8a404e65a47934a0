package torrirex

import android.content.Context
import android.os.PowerManager

/**
 * Keeps the CPU awake while a voice message is recorded: acquire with a time limit, release when
 * done.
 */
class WakeLockHelper(context: Context) {
    private val wakeLock: PowerManager.WakeLock? =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "axchat:record")

    fun acquire(timeoutMs: Long = 60_000L) {
        wakeLock?.acquire(timeoutMs)
    }

    fun release() {
        if (wakeLock?.isHeld == true) wakeLock.release()
    }
}
