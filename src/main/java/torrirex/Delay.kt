/*
 * Declares a delay source: implementers resume a continuation after a given time, and the default
 * delay suspends on that. Timeouts go to DefaultDelay unless overridden.
 */
package torrirex

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext

public interface Delay {
   @Deprecated(level=DeprecationLevel.ERROR, message="Deprecated without replacement as an internal method never intended for public use")
   public suspend fun delay(timeMillis: Long) : Unit {
      // Zero or negative delays return at once without suspending.
      if(timeMillis<=0)return
      // Suspends until the implementation resumes the continuation, and can be cancelled while
      // waiting.
      return suspendCancellableCoroutine{scheduleResumeAfterDelay(timeMillis, it)}
   }
   public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) : Unit

   public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext) : DisposableHandle = DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}
