/*
 * Creates a FriendsViewModel for Koin by pulling its single constructor dependency from the scope.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.viewmodel.FriendsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FriendsViewModelDefinition :
    Function2<Scope, ParametersHolder, FriendsViewModel> {
    /**
     * get() takes its type from the constructor parameter, and the passed parameters are unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): FriendsViewModel =
        FriendsViewModel(scope.get())
}
