/*
 * Deprecated holder for what a view model lookup needs. Only clazz and viewModelStoreOwner are
 * required; qualifier, state supplier, parameters and registry owner default to null.
 */
package torrirex

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

@Deprecated("Deprecated API in favor of KoinViewModelFactory")
class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier? = null,
    val state: (() -> Bundle)? = null,
    val parameters: ParametersDefinition? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val registryOwner: SavedStateRegistryOwner? = null,
)
