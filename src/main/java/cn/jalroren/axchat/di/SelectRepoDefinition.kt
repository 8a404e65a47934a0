/*
 * Constructs a SelectRepo with no arguments and serves both the single and the factory SelectRepo
 * bindings.
 */
package cn.jalroren.axchat.di

import torrirex.SelectRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectRepoDefinition : Function2<Scope, ParametersHolder, SelectRepo> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): SelectRepo = SelectRepo()
}
