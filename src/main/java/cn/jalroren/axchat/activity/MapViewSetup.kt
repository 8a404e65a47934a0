/*
 * Prepares one already-built MapView to be attached under a new Context, and returns that same
 * instance. Each call rebinds its context and detaches it from any old parent. It then sets the
 * map type, zoom level 17 and the location layer, and sets the visibility of its ImageView and
 * ZoomControls children.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.core.view.children
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView

/**
 * Lambda: setup for the MapView.
 * Java name: BaiduMapPickerActivity$onCreate$1$8$1
 */
class MapViewSetup(private val mapView: MapView) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        val mapView = mapView
        // Only a view built on a MutableContextWrapper gets the new base context; any other view
        // keeps its own.
        val contextWrapper = mapView.context as? MutableContextWrapper
        contextWrapper?.setBaseContext(context)
        // A view can have only one parent, so it is removed from the old one first; any exception
        // here is swallowed.
        runCatching { (mapView.parent as? ViewGroup)?.removeView(mapView) }
        mapView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val baiduMap: BaiduMap = mapView.map
        baiduMap.setMapType(1)
        mapView.showZoomControls(false)
        val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.zoomTo(17.0f)
        baiduMap.setMapStatus(mapStatusUpdate)
        baiduMap.setMyLocationEnabled(true)
        for (imageView in mapView.children.filterIsInstance<ImageView>()) {
            imageView.visibility = 8
        }
        for (zoomControls in mapView.children.filterIsInstance<ZoomControls>()) {
            zoomControls.visibility = 8
        }
        return mapView
    }
}
