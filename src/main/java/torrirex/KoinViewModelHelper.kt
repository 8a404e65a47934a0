/*
 * Two Koin helpers for making a ViewModel from a parameter bundle: pickFactory chooses the
 * factory, and resolveInstance asks the provider for the instance, keyed by qualifier when there
 * is one.
 */
package torrirex

import androidx.lifecycle.StateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.scope.Scope

@Deprecated("Deprecated API in favor of KoinViewModelFactory")
@KoinInternalApi
fun <T : ViewModel> Scope.pickFactory(viewModelParameters: ViewModelParameter<T>): ViewModelProvider.Factory {
    return viewModelParameters.run {
        // Uses the state-aware factory only when both a registry owner and a state are given; if
        // either is missing, it falls back to the default factory.
        if (registryOwner != null && state != null) {
            StateViewModelFactory(this@pickFactory, this)
        } else {
            DefaultViewModelFactory(this@pickFactory, this)
        }
    }
}

@Deprecated("Deprecated API in favor of KoinViewModelFactory")
@KoinInternalApi
fun <T : ViewModel> ViewModelProvider.resolveInstance(viewModelParameters: ViewModelParameter<T>): T {
    val clazz = viewModelParameters.clazz.java
    // The qualifier's toString becomes the provider key, so two qualifiers with the same text
    // share one instance.
    return when (viewModelParameters.qualifier) {
        null -> get(clazz)
        else -> get(viewModelParameters.qualifier.toString(), clazz)
    }
}
