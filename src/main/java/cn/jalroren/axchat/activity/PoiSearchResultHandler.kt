/*
 * Turns the POI result flag on when the search state is a success, and other states leave the flag
 * as it is because it is never cleared here.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.jalroren.axchat.viewmodel.PoiSearchState

/**
 * POI 搜索成功时显示搜索结果
 */
suspend fun showPoiResultIfLoaded(
    poiSearchResult: State<PoiSearchState>,
    showPoiSearchResult: MutableState<Boolean>,
) {
    if (poiSearchResult.value is PoiSearchState.Success) {
        (poiSearchResult.value as PoiSearchState.Success).result
        showPoiSearchResult.value = true
    }
}
