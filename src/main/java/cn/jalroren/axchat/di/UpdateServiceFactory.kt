/*
 * Koin definition lambda that constructs an UpdateService, taking no dependencies from the scope.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.service.UpdateService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private val UpdateServiceFactory = { _: Scope, _: ParametersHolder ->
    UpdateService();
}
