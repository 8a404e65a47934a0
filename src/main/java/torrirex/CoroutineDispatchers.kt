package torrirex

/**
 * 默认协程调度器
 */
object CoroutineDispatchers {

    /** 默认调度器，用于后台计算任务 */
    @JvmStatic
    val Default: CoroutineDispatcher = DefaultDispatcherScheduler

    /** 不限定线程的调度器 */
    @JvmStatic
    val Unconfined: CoroutineDispatcher = UnconfinedDispatcher

    /** 后台网络和磁盘io调度器 */
    @JvmStatic
    val IO: CoroutineDispatcher = IoScheduler

    /**主线程调度 */
    @JvmStatic
    val Main: Dispatcher2 get() = MainDispatcherProvider.dispatcher

    /**
     * 关闭线程资源
     */
    @DelicateApi
    fun shutdown() {
        // Both targets are process-wide singletons, so this affects every user of these
        // dispatchers.
        NoOpDelay.shutdown()
        DefaultDispatcherScheduler.shutdown()
    }
}
