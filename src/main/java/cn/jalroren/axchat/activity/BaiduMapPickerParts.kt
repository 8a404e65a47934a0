package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.viewmodel.GeocodeState
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo
import kotlinx.coroutines.delay
import torrirex.md_theme_light_outline

/**
 * The map picker's small pieces that its content calls by name: the locate and search buttons,
 * the bottom sheet of places around the map centre and the search list's header and row clicks.
 */

/** Locate button: asks for a fresh fix; the location flow then moves the marker. */
fun locationClient(mapView: MapView, activity: BaiduMapPickerActivity, currentSelect: MutableState<PoiInfo?>) {
    activity.baiduMapPickerViewModel.startLocation()
}

/** Search button: looks up the places around the point under the map's centre. */
fun startPoiSearch(mapView: MapView, activity: BaiduMapPickerActivity, searchValue: MutableState<TextFieldValue>) {
    activity.baiduMapPickerViewModel.startReverseGeoCode(mapView.map.mapStatus.target)
}

/** Typed search: waits for the typing to settle, then searches the text in the current city. */
suspend fun searchPois(activity: BaiduMapPickerActivity, searchValue: MutableState<TextFieldValue>, currentCity: State<String>) {
    delay(300)
    activity.baiduMapPickerViewModel.startSearch(searchValue.value.text, currentCity.value)
}

/** Bottom sheet: the places found around the chosen point, the first one selected by default. */
@Composable
fun BottomContent(
    geoResult: State<GeocodeState?>,
    isSelectedPosition: MutableState<Boolean>,
    currentSelect: MutableState<PoiInfo?>,
    mapView: MapView,
) {
    when (val state = geoResult.value) {
        is GeocodeState.Success -> LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp),
            content = BaiduMapPickerLazyListContent(
                state.result.poiList ?: emptyList(), isSelectedPosition, currentSelect, mapView
            )
        )
        is GeocodeState.Failure -> Text(state.reason, Modifier.padding(12.dp), color = md_theme_light_outline)
        else -> Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** Header row of the search result list: the text searched for. */
@Composable
fun searchHeader(searchValue: MutableState<TextFieldValue>) {
    Text(searchValue.value.text, Modifier.padding(12.dp), color = md_theme_light_outline)
}

/** All result rows are of one kind. */
fun poiContentType(poiList: List<PoiInfo>): (Int) -> Any? = { "poi" }

/** A tapped result becomes the selection and the map pans to it. */
fun onPoiClick(poi: PoiInfo, mapView: MapView, currentSelect: MutableState<PoiInfo?>): () -> Unit = {
    currentSelect.value = poi
    mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(poi.location))
}

/** The row's check mark only shows the selection; the row itself takes the tap. */
val poiCheckListener: (Boolean) -> Unit = {}
