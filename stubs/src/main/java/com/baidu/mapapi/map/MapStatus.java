/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * The map's current state: centre, the centre's point on screen, and zoom level.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final Point targetScreen;
    public final float zoom;

    MapStatus(LatLng target, Point targetScreen, float zoom) {
        this.target = target;
        this.targetScreen = targetScreen;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", targetScreen=" + targetScreen + ", zoom=" + zoom + "}";
    }
}
