/*
 * Builds the Baidu LocationClient for Koin from the application context.
 */
package cn.jalroren.axchat.di

import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationClientDefinition : Function2<Scope, ParametersHolder, LocationClient> {
  /**
   * The option instance comes from Koin, so this client uses the settings made in
   * LocationClientOptionDefinition.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder):
      LocationClient = com.baidu.location.LocationClient(scope.androidContext(),
      scope.get<LocationClientOption>())
}
