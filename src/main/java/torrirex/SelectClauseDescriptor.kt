/*
 * Describes one select clause by its object and three callbacks: registration, result processing
 * and an optional cancellation-handler builder, with no behaviour of its own.
 */
package torrirex

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.Function3
import kotlinx.coroutines.selects.SelectInstance
import kotlin.coroutines.CoroutineContext

@InternalCoroutinesApi
interface SelectClauseDescriptor {
    val clauseObject: Any
    val onCancellationConstructor: (Function3<SelectInstance<*>, Any?, Any?, Function3<Throwable, Any?, CoroutineContext, Unit>>)?
    val processResFunc: Function3<Any, Any?, Any?, Any?>
    val regFunc: Function3<Any, SelectInstance<*>, Any?, Unit>
}
