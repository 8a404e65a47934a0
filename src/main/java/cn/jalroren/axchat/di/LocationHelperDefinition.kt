package cn.jalroren.axchat.di

import com.baidu.location.LocationClient
import torrirex.LocationService as LocationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the singleton LocationClient, so all location requests share one client configured for a
 * single fix.
 */
object LocationHelperDefinition : Function2<Scope, ParametersHolder, LocationHelper> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      LocationHelper = LocationHelper(scope.get<LocationClient>())
}
