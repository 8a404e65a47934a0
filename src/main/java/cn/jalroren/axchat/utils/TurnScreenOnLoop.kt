package cn.jalroren.axchat.utils

import android.os.PowerManager

import kotlinx.coroutines.delay

// Holds the wake lock for about a minute, then releases it.
suspend fun turnScreenOnLoop(wakeLock: PowerManager.WakeLock) {
    // 60 × 1000 ms gives about one minute before the release.
    try {
        repeat(60) {
            delay(1000L)
        }
    } finally {
        wakeLock.release()
    }
}
