/*
 * Supplies Koin with a MyGroupViewModel whose socket dependency is looked up in the scope.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.viewmodel.MyGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyGroupViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // The named argument binds the lookup to imSocket, so get() resolves that parameter's
        // type.
        return MyGroupViewModel(imSocket = p1.get())
    }
}
