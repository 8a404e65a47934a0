/*
 * Constructs a MainViewModel for Koin, filling its three constructor arguments with scope lookups.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Each get() resolves by the type of the argument it fills, so the lookups follow the
     * constructor's order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MainViewModel =
        MainViewModel(scope.get(), scope.get(), scope.get())
}
