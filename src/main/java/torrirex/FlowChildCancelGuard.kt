/*
 * Makes a scoped coroutine that ignores cancellation from a child when the cause is
 * ChildCancelledException, and cancels itself on any other cause.
 */
package torrirex

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.ChildCancelledException

internal class FlowChildCancelGuard<T>(context: CoroutineContext,
                                       continuation: Continuation<T>) : ScopedCoroutine<T>(context, continuation) {

    // A ChildCancelledException from a child does not cancel this scope
    override fun childCancelled(cause: Throwable): Boolean {
        // Any other cause goes to cancelImpl, and its result is returned to the child.
        return if (cause is ChildCancelledException) true else cancelImpl(cause)
    }
}
