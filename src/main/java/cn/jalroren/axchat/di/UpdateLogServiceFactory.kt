/*
 * Koin definition lambda that creates an UpdateLogServiceImpl on each invocation, without reading
 * scope or parameters.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private val UpdateLogServiceFactory = { _: Scope, _: ParametersHolder ->
    UpdateLogServiceImpl();
}
