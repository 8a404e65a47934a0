package cn.jalroren.axchat.di

import cn.jalroren.axchat.viewmodel.BaiduMapPickerViewModel

import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.poi.PoiSearch

import org.koin.core.parameter.ParametersHolder
import torrirex.LocationService


import org.koin.core.scope.Scope

/**
 * 描述：ViewModel的依赖注入
 */
internal object BaiduMapPickerViewModelFactory : Function2<Scope, ParametersHolder, BaiduMapPickerViewModel> {
    /**
     * Parameters are ignored; GeoCoder, LocationService and PoiSearch are shared singletons, and get throws on
     * creation if any is unregistered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaiduMapPickerViewModel {
        return BaiduMapPickerViewModel(scope.get<GeoCoder>(), scope.get<LocationService>(), scope.get<PoiSearch>())
    }
}
