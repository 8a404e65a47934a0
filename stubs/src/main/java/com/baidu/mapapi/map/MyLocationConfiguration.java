/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * How the "my location" point is shown; kept, not applied by the stand-in's drawing.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL,
        FOLLOWING,
        COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    @Override
    public String toString() {
        return "MyLocationConfiguration{locationMode=" + locationMode + ", enableDirection=" + enableDirection + "}";
    }
}
