/*
 * Lazily builds a cached pool: each task goes straight to an idle or new thread, and idle threads
 * exit after 60 seconds.
 */
package com.dream.base.http.download

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * @Description config task pool
 */
 object TaskPoolExecutor {
     val executor by lazy {
         ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>())
     }
}
