/*
 * After a press-up on the map, turns the map status's target screen point into a coordinate, asks
 * the view model to reverse-geocode it and animates the map to it.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State

import cn.jalroren.axchat.viewmodel.PressState

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView

/**
 * 地图触摸抬起后，按屏幕中心点反查位置并移动地图
 */
suspend fun reverseGeocodeOnTouch(
    mapView: MapView,
    activity: BaiduMapPickerActivity,
    mapTouchStatus: State<PressState>,
) {
    if (mapTouchStatus.value == PressState.PressUpPressed) {
        // Without a target screen point, nothing is geocoded or moved.
        val point = mapView.map.getMapStatus().targetScreen ?: return
        val latLng = mapView.map.projection.fromScreenLocation(point)
        activity.baiduMapPickerViewModel.startReverseGeoCode(
            mapView.map.projection.fromScreenLocation(point)
        )
        val statusUpdate = MapStatusUpdateFactory.newLatLng(latLng)
        mapView.map.animateMapStatus(statusUpdate)
    }
}
