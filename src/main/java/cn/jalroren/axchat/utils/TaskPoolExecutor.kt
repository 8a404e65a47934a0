/*
 * Lazily creates one shared pool that hands each task straight to an idle or new thread. Idle
 * threads end after 60 seconds.
 */
package cn.jalroren.axchat.utils

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object TaskPoolExecutor {
    val executor by lazy {
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE, 60L,
            TimeUnit.SECONDS,
            SynchronousQueue()
        )
    }
}
