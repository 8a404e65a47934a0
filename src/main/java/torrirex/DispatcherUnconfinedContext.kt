/*
 * A coroutine context element, found through its companion Key, that carries one mutable flag
 * recording unconfined dispatch.
 */
package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@ExperimentalCoroutinesApi
class DispatcherUnconfinedContext : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<DispatcherUnconfinedContext>

    /**
     * Starts false and is exposed to Java as a plain field.
     */
    @JvmField
    var dispatcherWasUnconfined = false
}
