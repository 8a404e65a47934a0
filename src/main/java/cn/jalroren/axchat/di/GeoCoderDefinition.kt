/*
 * Gives Koin a new Baidu GeoCoder from the SDK's factory method each time the definition runs.
 * Because it is registered as single, that happens once.
 */
package cn.jalroren.axchat.di

import com.baidu.mapapi.search.geocode.GeoCoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeoCoderDefinition : Function2<Scope, ParametersHolder, GeoCoder> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): GeoCoder =
      com.baidu.mapapi.search.geocode.GeoCoder.newInstance()
}
