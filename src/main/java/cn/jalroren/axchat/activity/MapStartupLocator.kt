/*
 * Starts location through the view model and stores the map's current target screen point as its
 * center point.
 */
package cn.jalroren.axchat.activity

import com.baidu.mapapi.map.MapView

/**
 * 启动定位并将地图中心点设置到当前屏幕位置
 */
suspend fun startLocationAndCenter(
    activity: BaiduMapPickerActivity,
    mapView: MapView,
) {
    activity.baiduMapPickerViewModel.startLocation()
    activity.baiduMapPickerViewModel.initMapCenterPoint(mapView.map.getMapStatus().targetScreen)
}
