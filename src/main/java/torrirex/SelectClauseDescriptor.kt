package torrirex

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.Function3 as ComposableFunction3
import kotlinx.coroutines.selects.SelectInstance
import kotlin.coroutines.CoroutineContext

@InternalCoroutinesApi
interface SelectClauseDescriptor {
    val clauseObject: Any
    /**
     * Nullable, so a clause may supply no cancellation handler builder at all.
     */
    val onCancellationConstructor: (ComposableFunction3<SelectInstance<*>, Any?, Any?, ComposableFunction3<Throwable, Any?, CoroutineContext, Unit>>)?
    val processResFunc: ComposableFunction3<Any, Any?, Any?, Any?>
    val regFunc: ComposableFunction3<Any, SelectInstance<*>, Any?, Unit>
}
