package torrirex

import kotlinx.coroutines.DelicateCoroutinesApi as DelicateApi
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHost
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@DelicateApi
object EmptyCoroutineScope : CoroutineScopeHost {
    /**
     * Returns EmptyCoroutineContext every time: no Job and no dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = EmptyCoroutineContext
}
