/*
 * Once a location fix succeeds, stops further location updates, puts the fix's configuration and
 * data on the map's my-location layer, and asks the view model to reverse-geocode that point.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State

import cn.jalroren.axchat.viewmodel.LocationState

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView

/**
 * 定位成功后停止定位，更新地图定位数据并反查地址
 */
suspend fun updateMapLocation(
    activity: BaiduMapPickerActivity,
    mapView: MapView,
    locationData: State<LocationState>,
) {
    if (locationData.value is LocationState.LocationSuccess) {
        activity.baiduMapPickerViewModel.stopLocation()
        val locationData1 = locationData.value as LocationState.LocationSuccess
        val latLng = locationData1.latLng
        mapView.map.setMyLocationConfiguration(locationData1.locationConfiguration)
        mapView.map.setMyLocationData(locationData1.data)
        activity.baiduMapPickerViewModel.startReverseGeoCode(latLng)
        // Only the first fix pans the map there, so later fixes update the marker without moving
        // the camera.
        if (locationData1.isFirst) {
            val statusUpdate = MapStatusUpdateFactory.newLatLng(latLng)
            mapView.map.animateMapStatus(statusUpdate)
        }
    }
}
