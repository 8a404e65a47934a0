/*
 * Builds an AppViewModel for Koin, filling each of its four constructor arguments with a lookup in
 * the given scope.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.viewmodel.AppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The parameters holder is ignored, so every argument comes from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel =
        AppViewModel(p1.get(), p1.get(), p1.get(), p1.get())
}
