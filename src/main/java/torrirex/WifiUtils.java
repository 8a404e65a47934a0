/*
 * Reads the connected Wi-Fi network's name from WifiManager and, by matching that name against the
 * latest scan results, tells whether the network asks for a password. Instead of throwing, they
 * return "" or false when the service, the connection info or the scan list is missing, or when
 * scan access is denied.
 */
package torrirex;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The connected Wi-Fi: its SSID and whether it asks for a password.
 */
public final class WifiUtils {
    private WifiUtils() {
    }

    public static String getWifiSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        // A known SSID comes back wrapped in double quotes, which are stripped here, so
        // "\"Office\"" becomes Office. The length check stops a lone quote character from reaching
        // substring(1, 0), which would throw.
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    /** True when the scan entry of the connected SSID names WEP, PSK or EAP. */
    public static boolean checkWifiHasPwd(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return false;
        }
        String ssid = getWifiSSID(context);
        List<ScanResult> results;
        try {
            results = wm.getScanResults();
        } catch (SecurityException e) {
            return false;
        }
        if (results == null) {
            return false;
        }
        for (ScanResult result : results) {
            // Only the first scan entry with the same name decides the answer. A name with no scan
            // entry gives false.
            if (ssid.equals(result.SSID)) {
                String caps = String.valueOf(result.capabilities);
                return caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP");
            }
        }
        return false;
    }
}
