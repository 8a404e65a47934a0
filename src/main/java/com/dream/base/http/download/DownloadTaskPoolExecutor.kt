/*
 * Lazily builds a shared download pool of 5 to 10 threads; when its queue is full, the oldest
 * queued task is dropped.
 */
package com.dream.base.http.download

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * @Description config task pool
 */
object DownloadTaskPoolExecutor {
    /**
     * This is read only when executor is first accessed.
     */
    var queueCapacity: Int = 256

    val executor by lazy {
        ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS,
                ArrayBlockingQueue<Runnable>(queueCapacity, false),
                ThreadPoolExecutor.DiscardOldestPolicy())
    }
}
