package torrirex

/**固定数量线程池 */
@ExperimentalApi
public fun newFixedThreadPoolContext(nThreads: Int, name: String): ExecutorDispatcher =
    FixedThreadPools.newFixedThreadPoolContext(nThreads, name)


/**单线程线程池 */
@DelicateApi
@ExperimentalApi
public fun newSingleThreadContext(name: String): ExecutorDispatcher = SingleThreadPools.newSingleThreadContext(name)
