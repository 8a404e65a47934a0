/*
 * Reads the ResponseObserverContext element from the calling coroutine's context, or returns an
 * empty context when it is absent.
 */
package torrirex

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

suspend fun getResponseObserverContext(): CoroutineContext = coroutineContext[ResponseObserverContext.Key] ?: EmptyCoroutineContext
