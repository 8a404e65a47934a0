/*
 * Lazily builds one shared pool whose SynchronousQueue hands each task straight to a thread, and
 * ends threads idle for 60 seconds.
 */
package com.dream.dj.util

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskPoolExecutor {
    val executor: ThreadPoolExecutor by lazy { //创建线程池
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue<Runnable>()
        )
    }
}
