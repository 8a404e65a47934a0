/*
 * Creates the WebViewPool with no arguments. As a single it is shared, including with
 * FragmentLoader.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.utils.WebViewPool
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebViewPoolDefinition : Function2<Scope, ParametersHolder, WebViewPool> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      WebViewPool = cn.jalroren.axchat.utils.WebViewPool()
}
