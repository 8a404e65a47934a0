/*
 * Stand-in for the Baidu location SDK (com.baidu.location, BaiduLBS, not served by any registry).
 * A location source with no radio behind it: it reports the position set by a test through
 * setStandInLocation, or else the one given on the start command as the system properties
 * baidu.location.latitude and baidu.location.longitude (for example
 * -Dbaidu.location.latitude=39.9087 -Dbaidu.location.longitude=116.3975). With neither, a fix of
 * type BDLocation.TypeServerError (no position) is reported.
 *
 * start() reports one fix to every registered listener, and then one every scanSpan ms while
 * started when the option asks for repeated fixes (scanSpan >= 1000 and not onceLocation);
 * requestLocation() reports one more. Fixes are delivered on the main thread, as the SDK does
 * (under Robolectric, run the main looper to receive them).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile BDLocation standInLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> abstractListeners = new CopyOnWriteArrayList<>();
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            scheduleRepeat();
        }
    };

    public LocationClient(Context context) throws Exception {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.option = option != null ? option : new LocationClientOption();
    }

    /** Sets the position every LocationClient reports from now on; null clears it. */
    public static void setStandInLocation(BDLocation location) {
        standInLocation = location == null ? null : new BDLocation(location);
    }

    /** Sets a GPS fix at latitude/longitude (accuracy 10 m) as the position to report. */
    public static void setStandInLocation(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setRadius(10f);
        standInLocation = location;
    }

    /** The fix to report now: the test's, else the start command's, else "no position". */
    static BDLocation currentFix() {
        BDLocation set = standInLocation;
        if (set != null) {
            return new BDLocation(set);
        }
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        BDLocation location = new BDLocation();
        if (lat != null && lng != null) {
            try {
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                location.setLocType(BDLocation.TypeGpsLocation);
                location.setRadius(10f);
            } catch (NumberFormatException e) {
                location = new BDLocation();
            }
        }
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(this::deliver);
        scheduleRepeat();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(repeat);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix; 0 when started, 1 when not started (nothing is reported). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(this::deliver);
        return 0;
    }

    private void scheduleRepeat() {
        if (started && option.scanSpan >= 1000 && !option.onceLocation) {
            mainHandler.postDelayed(repeat, option.scanSpan);
        }
    }

    private void deliver() {
        for (BDAbstractLocationListener listener : abstractListeners) {
            listener.onReceiveLocation(currentFix());
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(currentFix());
        }
    }
}
