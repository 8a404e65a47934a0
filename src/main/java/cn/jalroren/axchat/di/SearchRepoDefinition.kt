/*
 * Constructs a SearchRepo with no dependencies, and the single binding makes Koin reuse that one
 * instance.
 */
package cn.jalroren.axchat.di

import torrirex.SearchRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchRepoDefinition : Function2<Scope, ParametersHolder, SearchRepo> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepo =
      torrirex.SearchRepo()
}
