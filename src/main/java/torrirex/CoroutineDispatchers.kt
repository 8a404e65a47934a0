/*
 * Exposes the kotlinx dispatchers as JVM-static fields that Java can call. Main is read through a
 * getter on each access, while the others are captured once when the object initializes.
 */
package torrirex

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 默认协程调度器
 */
object CoroutineDispatchers {

    /** 默认调度器，用于后台计算任务 */
    @JvmStatic
    val Default: CoroutineDispatcher = Dispatchers.Default

    /** 不限定线程的调度器 */
    @JvmStatic
    val Unconfined: CoroutineDispatcher = Dispatchers.Unconfined

    /** 后台网络和磁盘io调度器 */
    @JvmStatic
    val IO: CoroutineDispatcher = Dispatchers.IO

    /**主线程调度 */
    @JvmStatic
    val Main: MainCoroutineDispatcher get() = Dispatchers.Main

    /**
     * 关闭线程资源
     */
    @DelicateCoroutinesApi
    fun shutdown() {
        // Delicate: shuts down the built-in dispatchers and their threads.
        Dispatchers.shutdown()
    }
}
