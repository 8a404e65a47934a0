/*
 * Hosts a Compose screen for picking a location on a Baidu map. One remembered MapView is handed
 * to the view model's touch listener and to every helper. The view model's flows for touch
 * presses, geocoding, location, current city and POI search are collected as state, and each
 * change re-runs a LaunchedEffect keyed on that value. Typed search text is debounced before a POI
 * search in the current city. deleteListener runs when the content leaves composition.
 */
package cn.jalroren.axchat.activity

import android.content.MutableContextWrapper
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.BaiduMapPickerViewModel
import cn.jalroren.axchat.viewmodel.GeocodeState
import cn.jalroren.axchat.viewmodel.LocationState
import cn.jalroren.axchat.viewmodel.PoiSearchState
import cn.jalroren.axchat.viewmodel.PressState
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BaiduMapPickerActivity : BaseActivity() {
    /**
     * Koin's viewModel delegate creates the view model lazily on first access and scopes it to
     * this activity.
     */
    val baiduMapPickerViewModel: BaiduMapPickerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            // remember keeps one MapView across recompositions, so the touch listener and all
            // helpers act on the same instance.
            val view = remember { MapView(MutableContextWrapper(context)) }
            // The initial values given to collectAsState are what the screen sees until each flow
            // first emits.
            val pressStatus = baiduMapPickerViewModel.mapTouchStatus.collectAsState(PressState.PressInit)
            val geoResult = baiduMapPickerViewModel.geoResult.collectAsState(GeocodeState.Init)
            val locationData = baiduMapPickerViewModel.locationData.collectAsState(LocationState.LocationInit)
            val artCity = baiduMapPickerViewModel.currentCity.collectAsState("")
            val poiRes = baiduMapPickerViewModel.poiSearchResult.collectAsState(PoiSearchState.Init)

            // The Unit key makes this setup run once on entering composition, with onDispose
            // running once on leaving.
            DisposableEffect(Unit) {
                view.map.setOnMapTouchListener(baiduMapPickerViewModel.mapTouchListener)
                baiduMapPickerViewModel.initLocationListener()
                onDispose {
                    baiduMapPickerViewModel.deleteListener()
                }
            }
            val lastGeo = remember { mutableStateOf(false) }
            val lastPoi = remember { mutableStateOf(false) }
            val searchText = remember { mutableStateOf(TextFieldValue("")) }
            val debounceJob = remember { mutableStateOf<Job?>(null) }
            val selectedPoi = remember { mutableStateOf<PoiInfo?>(null) }
            val currentLocation = remember { mutableStateOf(false) }
            // Debounce: restart the delayed search whenever the text changes
            LaunchedEffect(searchText.value) {
                // Cancelling the pending job means only text left unchanged for 300 ms reaches
                // startSearch; three keystrokes 100 ms apart give one search.
                debounceJob.value?.cancel()
                debounceJob.value = launch {
                    delay(300)
                    // The text and city are read after the delay, so the search uses their latest
                    // values.
                    val key = searchText.value.text
                    LogServer.debug("BaiduMapPickerActivity", "发起搜索${searchText.value.text} ${artCity.value}")
                    baiduMapPickerViewModel.startSearch(key, artCity.value)
                }
            }
            // The State holders are passed instead of their values, so helpers read whatever is
            // current when they run.
            LaunchedEffect(poiRes.value) {
               showPoiResultIfLoaded(poiRes, lastPoi)
            }
            LaunchedEffect(locationData.value) {
                updateMapLocation(this@BaiduMapPickerActivity, view, locationData)
            }
            LaunchedEffect(geoResult.value) {
                logGeoResult(geoResult, lastGeo)
            }
            LaunchedEffect(pressStatus.value) {
                reverseGeocodeOnTouch(view, this@BaiduMapPickerActivity, pressStatus)
            }
            // Keyed on Unit, so locating and centering the map starts once per composition.
            LaunchedEffect(Unit) {
                startLocationAndCenter(this@BaiduMapPickerActivity, view)
            }
            Scaffold(
                modifier = Modifier.fillMaxSize()
            ) { innerPadding ->
                BaiduMapPickerOnCreateContent(
                    view, this@BaiduMapPickerActivity, searchText, lastPoi,
                    selectedPoi, lastGeo, geoResult, currentLocation, poiRes
                )(innerPadding)
            }
        }
    }
}
