package torrirex

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

// Names that Delay.kt and DefaultDelays.kt use; kotlinx.coroutines keeps its own internal. Only
// the members they use.

/** System properties read as settings. */
internal object SystemProps {
    /** The property as a boolean ("true"/"false"), [defaultValue] when it is not set. */
    fun systemProp(propertyName: String, defaultValue: Boolean): Boolean =
        try {
            System.getProperty(propertyName)?.toBoolean() ?: defaultValue
        } catch (e: SecurityException) {
            defaultValue
        }
}

/**
 * Whether [dispatcher] is the stand-in kotlinx.coroutines puts in place of a missing main
 * dispatcher: that one fails on every use, including asking for its immediate form.
 */
internal fun isMissing(dispatcher: MainCoroutineDispatcher): Boolean =
    try {
        dispatcher.immediate
        false
    } catch (e: IllegalStateException) {
        true
    } catch (e: UnsupportedOperationException) {
        false
    }

/** The Delay that does not wait: a delay resumes at once, and a timeout never fires. */
internal object NoOpDelay : Delay {
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        continuation.resumeWith(Result.success(Unit))
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DisposableHandle { }
}
