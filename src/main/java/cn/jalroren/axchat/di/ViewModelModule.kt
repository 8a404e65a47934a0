/*
 * Builds UserInfoViewModel for Koin from the shared IMSocket singleton, ignoring any parameters.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

import org.koin.core.parameter.ParametersHolder


import org.koin.core.scope.Scope

/**
 * 描述：ViewModel的依赖注入
 */
internal object UserInfoViewModelFactory : Function2<Scope, ParametersHolder, UserInfoViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInfoViewModel {
        // get throws on creation if IMSocket is unregistered.
        return UserInfoViewModel(scope.get<IMSocket>())
    }
}
