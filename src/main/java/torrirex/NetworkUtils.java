/*
 * Static checks of the device's connection through ConnectivityManager and TelephonyManager, plus
 * the JVM proxy properties. Both network reads go through activeNetwork. It gives null when there
 * is no connectivity service or no active network, and each caller turns that null into false or
 * "NONE".
 */
package torrirex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device's network, for the device-info screen and the strategy check.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network gives false; only a connected Wi-Fi network gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's type name ("MOBILE", "WIFI", ...), or "NONE". */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // With no telephony service or an empty operator name, the result is an empty string,
        // never null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /** True when a system HTTP proxy is set. */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A host with no port, or with port "-1", counts as no proxy. For example, a host set with
        // port "8080" gives true.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
