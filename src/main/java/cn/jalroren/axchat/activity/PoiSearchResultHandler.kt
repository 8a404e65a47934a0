package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.jalroren.axchat.viewmodel.PoiSearchResult

/**
 * POI 搜索成功时显示搜索结果
 */
suspend fun showPoiResultIfLoaded(
    poiSearchResult: State<PoiSearchResult>,
    showPoiSearchResult: MutableState<Boolean>,
) {
    // Only a Success state opens the result list; other states leave the flag unchanged.
    if (poiSearchResult.value is PoiSearchResult.Success) {
        (poiSearchResult.value as PoiSearchResult.Success).result
        showPoiSearchResult.value = true
    }
}
