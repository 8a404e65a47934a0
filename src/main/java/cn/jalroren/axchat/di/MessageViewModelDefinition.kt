/*
 * Koin definition that returns a MessageViewModel built from one scope-resolved dependency, typed
 * as the base ViewModel.
 */
package cn.jalroren.axchat.di

import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = MessageViewModel(p1.get())
}
