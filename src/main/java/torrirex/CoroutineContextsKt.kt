package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi as ExperimentalApi
import kotlinx.coroutines.DelicateCoroutinesApi as DelicateApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher as ExecutorDispatcher

/**固定数量线程池 */
@ExperimentalApi
public fun newFixedThreadPoolContext(nThreads: Int, name: String): ExecutorDispatcher =
    kotlinx.coroutines.newFixedThreadPoolContext(nThreads, name)


/**单线程线程池 */
@DelicateApi
@ExperimentalApi
public fun newSingleThreadContext(name: String): ExecutorDispatcher = kotlinx.coroutines.newSingleThreadContext(name)
