/*
 * Wraps an optional Koin parameters factory in a Compose-stable holder.
 */
package torrirex

import org.koin.core.parameter.ParametersHolder
import androidx.compose.runtime.Stable

@Stable
class ParametersDefinitionHolder(
    val parametersDefinition: (() -> ParametersHolder)?
)
