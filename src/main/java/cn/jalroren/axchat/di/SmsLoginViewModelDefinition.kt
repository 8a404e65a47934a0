/*
 * Creates a SmsLoginViewModel for Koin with one dependency resolved from the scope.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.viewmodel.SmsLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmsLoginViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Runtime parameters in p2 are ignored.
        return SmsLoginViewModel(p1.get())
    }

}
