/*
 * Groups the app's Koin bindings into four modules: app-wide singletons, a factory for the
 * view-model factory, a factory for SelectRepo, and the screen view models. Each Definition object
 * is a function from Scope and parameters to an instance, and Koin calls it when the type is first
 * requested. The modules take effect only once they are passed to startKoin. Definitions resolve
 * their own dependencies with scope.get, so lookups chain through this graph; for example,
 * LocationClient asks for LocationClientOption. A missing binding therefore surfaces at that first
 * lookup, not when the modules load.
 */
package cn.jalroren.axchat.di

import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.WebViewPool
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.poi.PoiSearch
import torrirex.LocationHelper
import torrirex.SearchRepo
import torrirex.SelectRepo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The modules are plain vals, so each Module is built once, when InjectModules is first accessed.
 */
object InjectModules {
        /**
         * Every binding here is single with createdAtStart false: one instance per Koin container,
         * built lazily on the first get rather than at startKoin.
         */
        val singleInstanceModule: Module =
            module(false) {
                single<DataBase>(createdAtStart = false, definition = DataBaseDefinition)
                single<FragmentLoader>(createdAtStart = false, definition = FragmentLoaderDefinition)
                single<GeoCoder>(createdAtStart = false, definition = GeoCoderDefinition)
                single<IMSocket>(createdAtStart = false, definition = IMSocketDefinition)
                single<LocationClient>(createdAtStart = false, definition = LocationClientDefinition)
                // LocationClientOption is its own singleton so that LocationClientDefinition can
                // fetch the configured options with scope.get.
                single<LocationClientOption>(
                    createdAtStart = false,
                    definition = LocationClientOptionDefinition
                )
                single<LocationHelper>(createdAtStart = false, definition = LocationHelperDefinition)
                single<MainRepo>(createdAtStart = false, definition = MainRepoDefinition)
                single<MessageRepo>(createdAtStart = false, definition = MessageRepoDefinition)
                single<NavUtil>(createdAtStart = false, definition = NavUtilDefinition)
                single<OkHttpClient>(createdAtStart = false, definition = OkHttpClientDefinition)
                single<PoiSearch>(createdAtStart = false, definition = PoiSearchDefinition)
                single<SearchRepo>(createdAtStart = false, definition = SearchRepoDefinition)
                single<SelectRepo>(createdAtStart = false, definition = SelectRepoDefinition)
                single<Sp>(createdAtStart = false, definition = SpDefinition)
                // singleOf builds UpdateLogServiceImpl through its constructor and resolves each
                // parameter with get(). UpdateLogServiceSecondaryTypes then also exposes it as
                // UpdateLogService, which VersionUtilDefinition looks up.
                singleOf(::UpdateLogServiceImpl, UpdateLogServiceSecondaryTypes)
                single<UserRepo>(createdAtStart = false, definition = UserRepoDefinition)
                single<VersionUtilKt>(createdAtStart = false, definition = VersionUtilDefinition)
                single<WebViewPool>(createdAtStart = false, definition = WebViewPoolDefinition)
            }

        /**
         * factory returns a new KoinViewModelFactory on every request instead of caching one.
         */
        val viewModule: Module =
            module(false) {
                factory<KoinViewModelFactory>(definition = KoinViewModelFactoryDefinition)
            }

        /**
         * Declares SelectRepo again, this time as a factory that builds a new instance on every
         * get, using the same SelectRepoDefinition as the singleton binding.
         */
        val factoryModule: Module =
            module(false) {
                factory<SelectRepo>(definition = SelectRepoDefinition)
            }

        /**
         * viewModel bindings are created per ViewModelStoreOwner and kept in Android's ViewModel
         * store, so they survive configuration changes. With qualifier null, each one is looked up
         * by type alone.
         */
        val viewModelModule: Module =
            module(false) {
                viewModel<ChangeCompanyViewModel>(
                    qualifier = null,
                    definition = ChangeCompanyViewModelDefinition
                )
                viewModel<CommandSubmitViewModel>(
                    qualifier = null,
                    definition = CommandSubmitViewModelDefinition
                )
                viewModel<HomeViewModel>(qualifier = null, definition = HomeViewModelDefinition)
                viewModel<LoginViewModel>(qualifier = null, definition = LoginViewModelDefinition)
                viewModel<MainViewModel>(qualifier = null, definition = MainViewModelDefinition)
                viewModel<MessageViewModel>(qualifier = null, definition = MessageViewModelDefinition)
                viewModel<MyAccountViewModel>(qualifier = null, definition = MyAccountViewModelDefinition)
                viewModel<MyChangeViewModel>(qualifier = null, definition = MyChangeViewModelDefinition)
                viewModel<MyJournalViewModel>(qualifier = null, definition = MyJournalViewModelDefinition)
                viewModel<RectifyViewModel>(qualifier = null, definition = RectifyViewModelDefinition)
                viewModel<RegisterViewModel>(qualifier = null, definition = RegisterViewModelDefinition)
                viewModel<ResetPasswordViewModel>(qualifier = null, definition = ResetPasswordViewModelDefinition)
                viewModel<SearchViewModel>(qualifier = null, definition = SearchViewModelDefinition)
                viewModel<SearchWorkViewModel>(qualifier = null, definition = SearchWorkViewModelDefinition)
                viewModel<SettingViewModel>(qualifier = null, definition = SettingViewModelDefinition)
                viewModel<SplashViewModel>(qualifier = null, definition = SplashViewModelDefinition)
                viewModel<SquareViewModel>(qualifier = null, definition = SquareViewModelDefinition)
            }
    }
