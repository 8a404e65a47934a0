/*
 * On a successful geocode state, logs the POI list as one comma-joined debug line and raises the
 * bottom POI sheet flag, while other states change nothing.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.GeocodeState

/**
 * 反向地理编码成功时打印 POI 列表并显示底部 POI 弹窗
 */
suspend fun logGeoResult(
    geoResult: State<GeocodeState>,
    showBottomPoiBottomSheet: MutableState<Boolean>,
) {
    if (geoResult.value is GeocodeState.Success) {
        val geocodeState = geoResult.value as GeocodeState.Success
        // A null poiList logs null instead of a joined string.
        LogServer.debug("BaiduMapPickerActivity", geocodeState.result.poiList?.joinToString(","))
        if (!showBottomPoiBottomSheet.value) {
            showBottomPoiBottomSheet.value = true
        }
    }
}
