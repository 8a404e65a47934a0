/*
 * Configures the location options shared by the LocationClient binding.
 */
package cn.jalroren.axchat.di

import com.baidu.location.LocationClientOption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationClientOptionDefinition : Function2<Scope, ParametersHolder, LocationClientOption> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): LocationClientOption {
    val definition: LocationClientOption = LocationClientOption()
    // Turns GNSS on, so satellite positioning can be used alongside network sources.
    definition.setOpenGnss(true)
    // Requests a single fix per start rather than continuous updates.
    definition.setOnceLocation(true)
    definition.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy)
    return definition
  }
}
