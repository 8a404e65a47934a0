/*
 * Turns a callback-style operation into a suspending call that gives up once its time limit
 * passes.
 */
package app.timer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object CoroutineTools {
    /**
     * @param f f中传入的Continuation必须被调用
     */
    suspend fun <T> suspendCoroutineWithTimeout(timeout: Long, f: (Continuation<T>) -> Unit): T {
        return withTimeout(timeout) {
            // The cancellable form lets withTimeout end this wait, throwing
            // TimeoutCancellationException after timeout milliseconds.
            suspendCancellableCoroutine<T> {
                f(it)
            }
        }
    }
}
