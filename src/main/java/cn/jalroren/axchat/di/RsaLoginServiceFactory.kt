/*
 * Koin definition lambda that builds a new RsaLoginService, with scope and parameters unused.
 */
package cn.jalroren.axchat.di

import torrirex.RsaLoginService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private val RsaLoginServiceFactory = { _: Scope, _: ParametersHolder ->
    RsaLoginService();
}
