/*
 * Top-level wrappers pass coroutine creation and resumption probes to DebugProbesCreated and
 * DebugProbesResumed and return their results unchanged.
 */
package torrirex

import kotlin.coroutines.Continuation

fun <T> probeCoroutineCreated(continuation: Continuation<T>): Continuation<T> {
    return DebugProbesCreated.probeCoroutineCreated(continuation);
}

fun <T> probeCoroutineResumed(continuation: Continuation<T>): Unit {
    return DebugProbesResumed.probeCoroutineResumed(continuation);
}
