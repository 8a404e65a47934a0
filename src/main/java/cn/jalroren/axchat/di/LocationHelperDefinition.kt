/*
 * Gives Koin a LocationService wrapping the singleton LocationClient. Resolving that client in
 * turn needs the Android context and LocationClientOption.
 */
package cn.jalroren.axchat.di

import com.baidu.location.LocationClient
import torrirex.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationHelperDefinition : Function2<Scope, ParametersHolder, LocationService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      LocationService = LocationService(scope.get<LocationClient>())
}
