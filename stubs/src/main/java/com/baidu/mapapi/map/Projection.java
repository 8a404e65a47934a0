/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * Converts between screen points and coordinates for the MapView's current centre and zoom
 * (a flat projection: at zoom z one pixel is 360 / (256 * 2^z) degrees).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        double degPerPx = map.degreesPerPixel();
        Point centre = map.centreOnScreen();
        double lng = map.target.longitude + (point.x - centre.x) * degPerPx;
        double lat = map.target.latitude - (point.y - centre.y) * degPerPx;
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double degPerPx = map.degreesPerPixel();
        Point centre = map.centreOnScreen();
        int x = (int) Math.round(centre.x + (latLng.longitude - map.target.longitude) / degPerPx);
        int y = (int) Math.round(centre.y - (latLng.latitude - map.target.latitude) / degPerPx);
        return new Point(x, y);
    }
}
