/*
 * Renders the picker's result area from a POI search state. A successful search becomes a list of
 * POIs that is handed, with the shared search text, map view and selection state, to
 * BaiduMapPickerLazyColumnContent as the content of a full-size LazyColumn. Any other state shows
 * a centred spinner. Reading poiSearchResult.value inside invoke is what makes the composable
 * recompose when the search state changes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

import cn.jalroren.axchat.viewmodel.PoiSearchState

import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.search.core.PoiInfo

internal class BaiduMapPickerSheetContent(
    private val poiSearchResult: State<PoiSearchState>,
    private val searchValue: MutableState<TextFieldValue>,
    private val mapView: MapView,
    private val currentSelect: MutableState<PoiInfo?>
) {
    // Lists the POIs once the search has succeeded, shows a spinner otherwise.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val state = poiSearchResult.value
        if (state is PoiSearchState.Success) {
            // A null result or null allPoi gives an empty list, and null entries are dropped, so
            // the list content never sees nulls.
            val poiList = state.result?.allPoi?.filterNotNull() ?: emptyList()
            // Shadows the outer state: from here on, state is the scroll position. It is
            // remembered only while the Success branch stays composed, so it resets after a
            // spinner phase.
            val state = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                content = BaiduMapPickerLazyColumnContent(
                    poiList,
                    searchValue,
                    mapView,
                    currentSelect
                )
            )
        } else {
            // Every state other than Success, whatever its kind, lands here.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
