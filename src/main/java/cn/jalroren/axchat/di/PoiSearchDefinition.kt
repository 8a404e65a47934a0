/*
 * Supplies a new Baidu PoiSearch from the SDK factory each time the definition runs. Under the
 * single binding, that happens once per container.
 */
package cn.jalroren.axchat.di

import com.baidu.mapapi.search.poi.PoiSearch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PoiSearchDefinition : Function2<Scope, ParametersHolder, PoiSearch> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): PoiSearch =
      com.baidu.mapapi.search.poi.PoiSearch.newInstance()
}
