package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**固定数量线程池 */
@ExperimentalCoroutinesApi
public fun newFixedThreadPoolContext(nThreads: Int, name: String): ExecutorCoroutineDispatcher =
    kotlinx.coroutines.newFixedThreadPoolContext(nThreads, name)


/**单线程线程池 */
@DelicateCoroutinesApi
@ExperimentalCoroutinesApi
public fun newSingleThreadContext(name: String): ExecutorCoroutineDispatcher = kotlinx.coroutines.newSingleThreadContext(name)
