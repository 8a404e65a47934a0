/*
 * Backs a map location picker by turning Baidu location fixes, map touches, reverse-geocode
 * replies and city POI searches into flows the UI observes. initLocationListener must run first:
 * it attaches the geocoder, POI and location listeners and applies the default location option.
 * startLocation and stopLocation then control fixes, while startReverseGeoCode and startSearch
 * issue queries whose results arrive later through the listeners. Each flow is a MutableStateFlow
 * exposed read-only through asSharedFlow, so a new collector gets the latest value and equal
 * consecutive values are not re-delivered. deleteListener unregisters the location listener and
 * destroys the POI search object.
 */
package cn.jalroren.axchat.viewmodel

import android.graphics.Point
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.jalroren.axchat.R
import cn.jalroren.axchat.logger.LogServer
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import torrirex.AppContext
import torrirex.LocationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class BaiduMapPickerViewModel(
    private val geoCoder: GeoCoder,
    private val locationService: LocationService,
    private val poiSearch: PoiSearch,
) : ViewModel() {


    /**
     * Screen point stored by initMapCenterPoint; null until then.
     */
    private val centerPoint: MutableState<Point?> = mutableStateOf(null)

    /**
     * Starts as LocationInit and becomes LocationSuccess with the first usable fix.
     */
    private val _locationData = MutableStateFlow<LocationState>(LocationState.LocationInit)
    val locationData = _locationData.asSharedFlow()

    /**
     * City of the latest fix; empty before any fix or when the fix has no city.
     */
    private val _currentCity = MutableStateFlow("")
    val currentCity = _currentCity.asSharedFlow()

    /**
     * Only finger down and finger up change this; other touch actions leave it as it is.
     */
    private val _mapTouchStatus = MutableStateFlow<PressState>(PressState.PressInit)
    val mapTouchStatus = _mapTouchStatus.asSharedFlow()

    private val _geoResult: MutableStateFlow<GeocodeState> = MutableStateFlow(GeocodeState.Init)
    val geoResult = _geoResult.asSharedFlow()

    private val _poiSearchResult: MutableStateFlow<PoiSearchState> =
        MutableStateFlow(PoiSearchState.Init)
    val poiSearchResult = _poiSearchResult.asSharedFlow()

    /**
     * Only null fixes and TypeServerError fixes are dropped; any other locType reaches the emit
     * below.
     */
    private val listener =
        BDLocationListener { location ->
            if (location == null) {
                return@BDLocationListener
            }
            if (location.locType == BDLocation.TypeServerError) {
                return@BDLocationListener
            }

            // Accuracy comes from the fix radius; the result feeds the map's own-location display.
            val locationData = MyLocationData.Builder()
                .accuracy(location.radius)
                .latitude(location.latitude)
                .longitude(location.longitude).build()

            val locationConfiguration =
                MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true,
                    null
                )

            // Both address and name get the fix's address or, when it has none, an empty Address,
            // so neither is null.
            val address = location.address ?: Address.Builder().build()

            val altitude = location.altitude

            val addressSimple = location.address ?: Address.Builder().build()

            val city = location.city ?: ""
            val street = location.street ?: ""

            // Set before locationData is emitted, so a collector reacting to a new fix already
            // reads the matching city.
            _currentCity.value = city

            val myLatlng = LatLng(location.latitude, location.longitude)

            // isFirst is true only while the current value is not yet a LocationSuccess: the first
            // fix after LocationInit gives true and every later one gives false. On a
            // MutableStateFlow, tryEmit always succeeds and acts like assigning value.
            _locationData.tryEmit(
                LocationState.LocationSuccess(
                    isFirst = _locationData.value !is LocationState.LocationSuccess,
                    data = locationData,
                    locationConfiguration = locationConfiguration,
                    address = address,
                    altitude = altitude,
                    name = addressSimple,
                    latLng = myLatlng, city = city, street = street
                )
            )
        }

    /**
     * Public and not registered here; the caller must hand it to the map.
     */
    val mapTouchListener = object : BaiduMap.OnMapTouchListener {

        override fun onTouch(event: MotionEvent) {
            // Down and up alternate the value, so each tap emits twice even though the flow drops
            // repeated equal values.
            if (event.action == MotionEvent.ACTION_UP) {
                _mapTouchStatus.tryEmit(PressState.PressUpPressed)
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                _mapTouchStatus.tryEmit(PressState.PressPressed)
            }
        }
    }

    private val geoListener = object : OnGetGeoCoderResultListener {
        // Forward geocode replies are ignored; only reverse results requested by
        // startReverseGeoCode are used.
        override fun onGetGeoCodeResult(result: GeoCodeResult?) {

        }

        // A null result or any error other than NO_ERROR ends as Failure with the not-found text,
        // which is empty when AppContext.app is null. Only an error-free result becomes Success.
        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            val ctx = AppContext.app
            if (result?.error !== SearchResult.ERRORNO.NO_ERROR) {
                _geoResult.tryEmit(GeocodeState.Failure(ctx?.getString(R.string.not_found_searching_result) ?: ""))
            }
            if (result == null) {
                _geoResult.tryEmit(
                    GeocodeState.Failure(
                        ctx?.run {
                            getString(R.string.not_found_searching_result)
                        } ?: ""
                    )
                )
            } else {
                if (result.error !== SearchResult.ERRORNO.NO_ERROR) {
                    _geoResult.tryEmit(
                        GeocodeState.Failure(
                            ctx?.run {
                                getString(R.string.not_found_searching_result)
                            } ?: ""
                        )
                    )
                } else {
                    // Success wraps the whole reverse-geocode result, including its address and
                    // nearby data.
                    _geoResult.tryEmit(
                        GeocodeState.Success(
                            result
                        )
                    )
                }
            }


        }

    }

    /**
     * Only city-search replies are handled; a null reply becomes Empty, and any non-null reply
     * becomes Success whatever its POI list or error code.
     */
    private val poiSearchListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(result: PoiResult?) {
            // Logs the POI names joined by commas, or null when the reply or its POI list is
            // absent.
            LogServer.debug(
                "BaiduMapPickerViewModel",
                result?.allPoi?.run { joinToString(",", transform = { it.name }) })
            _poiSearchResult.value =
                if (result == null) {
                    PoiSearchState.Empty
                } else {
                    PoiSearchState.Success(result = result)
                }
        }

        override fun onGetPoiDetailResult(result: PoiDetailResult?) {

        }

        override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {

        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        }

    }


    /**
     * A null position is ignored. Otherwise the reply comes back later through geoListener, which
     * is attached only after initLocationListener has run.
     */
    fun startReverseGeoCode(lng: LatLng?) {
        if (lng == null) return
        LogServer.debug("BaiduMapPickerViewModel", "请求反向地理位置")
        geoCoder.reverseGeoCode(
            ReverseGeoCodeOption()
                .location(lng)
        )
    }


    private fun getCenterPoint() = centerPoint.value

    /**
     * Public entry to the private setter.
     */
    fun initMapCenterPoint(point: Point) = setCenterPoint(point)

    private fun setCenterPoint(point: Point) {
        centerPoint.value = point
    }

    /**
     * Reverses the location-listener registration and destroys poiSearch; the geocoder's listener
     * is left attached.
     */
    fun deleteListener() {
        LogServer.debug("BaiduMapPickerViewModel", "销毁定位服务")
        locationService.unregisterListener(listener)
        poiSearch.destroy()
    }

    /**
     * Listeners are attached before the location option is set; fixes start only with
     * startLocation.
     */
    fun initLocationListener() {
        LogServer.debug("BaiduMapPickerViewModel", "初始化定位服务")
        geoCoder.setOnGetGeoCodeResultListener(geoListener)
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener)
        this.locationService.registerListener(listener)
        this.locationService.setLocationOption(this.locationService.getDefaultLocationClientOption())
    }

    /**
     * Asks for the first page, page 0, of at most 20 matches for the keyword in the given city;
     * the results arrive in poiSearchListener.
     */
    fun startSearch(keyWord: String, city: String) {
        val option = PoiCitySearchOption()
            .city(city)
            .keyword(keyWord)
            .pageCapacity(20)
            .pageNum(0)
        poiSearch.searchInCity(option)

    }

    fun stopLocation() {
        this.locationService.stop()
    }

    /**
     * Fixes reach locationData only if initLocationListener has registered the listener.
     */
    fun startLocation() {
        this.locationService.start()
    }

}
