/*
 * Stand-in for the Baidu location SDK (com.baidu.location, BaiduLBS, not served by any registry).
 * Listener base class; only onReceiveLocation is called by the stand-in.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onReceiveLocString(String locString) {
    }

    public void onReceiveVdrLocation(BDLocation location) {
    }
}
