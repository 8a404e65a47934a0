/*
 * Builds a SearchViewModelKt for Koin from a single dependency fetched from the scope, returning
 * it as a plain ViewModel.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // The ParametersHolder p2 is unused.
        return SearchViewModelKt(p1.get())
    }
}
