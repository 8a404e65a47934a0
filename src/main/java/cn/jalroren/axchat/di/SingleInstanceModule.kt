/*
 * Registers seventeen singleton definitions on a Koin module, each built by a constructor
 * reference or a named definition object. Unless an options block says otherwise, Koin builds each
 * single on first request and reuses it, so the order of these calls is not the order of
 * construction. GeoCoder, LocationService and PoiSearch registered here feed
 * BaiduMapPickerViewModelFactory, and IMSocket feeds UserInfoViewModelFactory.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.dao.MessageFileDao
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import cn.jalroren.axchat.service.UpdateService
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.WebViewPool
import cn.jalroren.axchat.voip.VoipManager

import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.poi.PoiSearch

import org.koin.core.module.Module
import torrirex.SelectRepo
import torrirex.LocationService
import torrirex.RsaLoginService
import torrirex.SearchRepo


import org.koin.core.module.dsl.singleOf

internal object SingleInstanceModule : Function1<Module, Unit> {
    /**
     * Only adds definitions to the given module and builds nothing itself.
     */
    override fun invoke(module: Module) {
        // singleOf fills each constructor parameter by resolving its type from the container, so
        // those types must be registered.
        module.singleOf(::UpdateLogServiceImpl, UpdateLogServiceSecondaryTypes)
        module.single<VersionUtilKt>(definition = VersionUtilDefinition)
        module.single<SelectRepo>(definition = SelectRepoDefinition)
        module.singleOf(::RsaLoginService, RsaLoginServiceSecondaryTypes)
        module.singleOf(::UpdateService, UpdateServiceSecondaryTypes)
        module.single<MessageFileDao>(definition = MessageFileDaoFactory)
        module.single<LocationClientOption>(definition = LocationClientOptionDefinition)
        module.single<WebViewPool>(definition = WebViewPoolDefinition)
        module.single<FragmentLoader>(definition = FragmentLoaderDefinition)
        module.single<LocationClient>(definition = LocationClientDefinition)
        module.single<LocationService>(definition = LocationHelperDefinition)
        module.single<GeoCoder>(definition = GeoCoderDefinition)
        module.single<PoiSearch>(definition = PoiSearchDefinition)
        module.single<DataBase>(definition = DataBaseDefinition)
        module.single<SearchRepo>(definition = SearchRepoDefinition)
        // With no options block, VoipManager is bound only to its own type.
        module.singleOf(::VoipManager)
        module.single<IMSocket>(definition = IMSocketDefinition)
    }
}
