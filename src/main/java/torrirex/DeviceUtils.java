/*
 * Reads facts about the device from Build, system settings and network interfaces. Methods without
 * a Context parameter take the application context from AppContextHolder, and when it is null they
 * answer with an empty string or false. getDeviceInfoByApp combines the id, name, model and
 * Android release into one AppDeviceInfo. The root, screen-lock and USB-debugging checks each
 * return a plain boolean.
 */
package torrirex;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** What the device says about itself. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context ctx = context();
        // ANDROID_ID is read from secure settings; a null context or a missing value becomes "".
        String id = ctx == null ? null : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceSN() {
        try {
            // If the caller lacks the permission this call needs, the SecurityException is turned
            // into Build.UNKNOWN.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    /** This device as the authentication center is told at the start of a login. */
    public static AppDeviceInfo getDeviceInfoByApp() {
        return new AppDeviceInfo(getDeviceId(), getDeviceName(), getPhoneModel(), getVersionRelease());
    }

    /** The first IPv4 address of an interface that is up and not loopback; "" when none. */
    public static String getIp(Context context) {
        try {
            // Interfaces are checked in the order the system lists them, and the first IPv4
            // address on the first one that qualifies wins. IPv6 addresses are passed over, and
            // any exception is logged and yields "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            UikitLog.error(e);
        }
        return "";
    }

    /** The hardware address of wlan0 as aa:bb:..; "" when it cannot be read. */
    public static String getMacAddress() {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // The %02x format treats a byte as unsigned and pads it to two lowercase digits,
                // so byte -1 gives ff and byte 10 gives 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** True when an su binary is found in one of the usual places. */
    public static boolean isDeviceRooted() {
        // Only tests whether a file exists at each path, and returns true at the first hit.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** True when a screen lock is set. */
    public static boolean isDeviceSecure() {
        Context ctx = context();
        KeyguardManager km = ctx == null ? null : (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        // Returns false when either the context or the keyguard service is missing.
        return km != null && km.isDeviceSecure();
    }

    public static boolean isUSBDebugSetting(Context context) {
        // ADB_ENABLED is read with a default of 0, and any positive value counts as enabled; this
        // uses the passed context rather than AppContextHolder.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }
}
