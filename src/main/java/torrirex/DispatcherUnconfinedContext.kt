package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi as ExperimentalApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@ExperimentalApi
class DispatcherUnconfinedContext : AbstractCoroutineContextElement(Key) {

    /**
     * The companion is both the lookup key and the key passed to the superclass.
     */
    companion object Key : CoroutineContext.Key<DispatcherUnconfinedContext>

    @JvmField
    var dispatcherWasUnconfined = false
}
