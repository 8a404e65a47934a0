/*
 * Passes a Future, wrapped in handlers, to a continuation's cancellation hook and to a job's
 * completion hook.
 */
package torrirex

import java.util.concurrent.Future

public fun cancelFutureOnCancellation(continuation: up0<*>, future: Future<*>) {
    continuation.invokeOnCancellation(qp0(future))
}

@es4
public fun kotlinx.coroutines.k.cancelFutureOnCompletion(future: Future<*>): gp2 =
    invokeOnCompletion(handler = rp0(future))
