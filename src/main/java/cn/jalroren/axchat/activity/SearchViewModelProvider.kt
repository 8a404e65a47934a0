/*
 * Supplies the search view model on demand by resolving it through Koin against the activity's
 * view model store and Koin scope.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    override fun invoke(): SearchViewModelKt {
        // Extras come from extrasProducer when it is given, otherwise from the activity's default
        // creation extras; the key is null, and the qualifier and parameters pass through as they
        // are.
        return resolveViewModel<SearchViewModelKt>(
            vmClass = SearchViewModelKt::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
