package torrirex

import android.os.PowerManager

/**
 * Keeps the CPU awake while a voice message is recorded (WakeLockModule provides it to the record
 * buttons).
 */
class WakeLockTool(powerManager: PowerManager) {

    private val wakeLock: PowerManager.WakeLock =
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "axchat:WakeLockTool")

    /** Holds the lock for at most timeout milliseconds. */
    fun acquire(timeout: Long = 10 * 60 * 1000L) {
        if (!wakeLock.isHeld) wakeLock.acquire(timeout)
    }

    fun release() {
        if (wakeLock.isHeld) wakeLock.release()
    }
}
