/*
 * Koin definition function that builds a SelectUserViewModel, resolving both of its constructor
 * arguments from the scope.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.activity.user.select.SelectUserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectUserViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectUserViewModel> {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, and the holder
     * argument is never consulted.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SelectUserViewModel =
        SelectUserViewModel(
            scope.get(),
            scope.get()
        )
}
