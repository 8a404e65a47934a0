/*
 * Abstract coroutine dispatcher that can be closed and is backed by an Executor. Its Key finds the
 * context's dispatcher and returns it only if it is an ExecutorDispatcher.
 */
package torrirex

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable {

    public abstract val executor: Executor

    abstract override fun close()

    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
        CoroutineDispatcher.Key,
        { it as? ExecutorDispatcher }
    )
}
