package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi as DispatcherApi
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.IO

/**
 * Caps concurrency at threadCount on the shared IO pool rather than creating dedicated threads.
 */
@DispatcherApi
internal fun CoroutineDispatchers.clientDispatcher(
    threadCount: Int,
    dispatcherName: String = "ktor-client-dispatcher"
): CoroutineDispatcher =
    IO.limitedParallelism(threadCount)
