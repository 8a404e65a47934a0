/*
 * Holds the clause object, registration function, result-processing function and optional
 * cancellation-handler factory given at construction, exposing them as a SelectClause.
 */
package torrirex

import kotlin.coroutines.CoroutineContext

public class SelectClauseImpl<P, Q>(override val clauseObject: Any, override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit, override val processResFunc: (Any, Any?, Any?) -> Any?, override val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit)?)? = null) : SelectClause<P, Q> {
}
