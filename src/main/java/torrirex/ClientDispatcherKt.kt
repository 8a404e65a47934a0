/*
 * Extension on Dispatchers that returns a view of the IO dispatcher running at most threadCount
 * coroutines at once on IO's shared threads.
 */
package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.IO

@ExperimentalCoroutinesApi
internal fun Dispatchers.clientDispatcher(
    threadCount: Int,
    dispatcherName: String = "ktor-client-dispatcher"
): CoroutineDispatcher =
    IO.limitedParallelism(threadCount)
