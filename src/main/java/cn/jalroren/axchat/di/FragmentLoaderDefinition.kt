/*
 * Creates a FragmentLoader for Koin and hands it the WebViewPool resolved from the same container.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.WebViewPool
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentLoaderDefinition : Function2<Scope, ParametersHolder, FragmentLoader> {
  /**
   * WebViewPool must be registered in the container, or this lookup fails.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      FragmentLoader = cn.jalroren.axchat.utils.FragmentLoader(scope.get<WebViewPool>())
}
