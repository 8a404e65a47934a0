/*
 * Koin definition function that builds a FriendsApplyViewModel from one dependency resolved out of
 * the given scope.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FriendsApplyViewModelDefinition :
    Function2<Scope, ParametersHolder, FriendsApplyViewModel> {
    /**
     * Any injection parameters passed in are not read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): FriendsApplyViewModel =
        FriendsApplyViewModel(scope.get())
}
