/*
 * Builds a device identifier string through a chain of fallbacks. The chain tries IMEI slot 0,
 * then the telephony device ID, then the wlan0 MAC address, then the android_id secure setting,
 * and finally Build.SERIAL. A step is skipped once an earlier one yields a usable value. The three
 * public getters wrap getSerialId with caching in AppCache; they differ in which store they read
 * (SP under SERIAL_NO, or NO) and in whether an empty result gets written back.
 */
package torrirex;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceIdentifier {
    /**
     * Returns null when the permission check throws. It returns an empty string when no
     * TelephonyManager is available, and otherwise whatever getDeviceId returns.
     */
    private static String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (SecurityException unused) {
            return null;
        }
        return "";
    }

    private static String getMacAddress() {
        try {
            // Any failure, such as a null interface enumeration, is caught below. The method then
            // returns an empty string, as it does when no wlan0 interface exists.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two uppercase hex digits plus a colon; for example
                        // {0x0A, 0xFF} gives "0A:FF:", and the trailing colon is removed next.
                        stringBuilder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSerialId(Context context) {
        String str;
        // With no TelephonyManager, str starts empty. The later checks then still call
        // getDeviceId, which also yields empty, and go on to the MAC address.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            Class cls = telephonyManager.getClass();
            try {
                // getImei(int) is looked up reflectively since it is not available on every API level
                str = (String) cls.getDeclaredMethod("getImei", new Class[]{Integer.TYPE}).invoke(telephonyManager, new Object[]{Integer.valueOf(0)});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException unused) {
                // A SecurityException thrown inside getImei arrives wrapped in
                // InvocationTargetException, so it also lands here. A method declared only on a
                // superclass is not found by getDeclaredMethod, so that case lands here too.
                str = getDeviceId(context);
            }
        } else {
            str = "";
        }
        if (str == null || str.equals("")) {
            str = getDeviceId(context);
        }
        if (str == null || str.equals("")) {
            str = getMacAddress();
        }
        // The fixed address 02:00:00:00:00:00 and the literal text "null" count as no result, just
        // like an empty string.
        if (TextUtils.isEmpty(str) || "null".equals(str) || "02:00:00:00:00:00".equals(str)) {
            str = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        // The android_id lookup can itself return null or empty, which leads to the last fallback.
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            str = Build.SERIAL;
        }
        DjLog.d("acmesoft", "getSerialId_serialno: " + str);
        return str;
    }

    /**
     * The SP store is checked first, then the NO store. A value found in NO is copied into SP, so
     * later calls stop at the first check.
     */
    public static String getSerialno(AppCache appDataCache, Context context) {
        String str;
        str = appDataCache.getSP("SERIAL_NO");
        if (!TextUtils.isEmpty(str)) {
            DjLog.d("acmesoft", "getSerialnoSP_serialno = " + str);
            return str;
        }
        str = appDataCache.getNO();
        if (!TextUtils.isEmpty(str)) {
            DjLog.d("acmesoft", "getSerialnoNO_serialno = " + str);
            appDataCache.putSP("SERIAL_NO", str);
            return str;
        }
        str = getSerialId(context);
        // Unlike getserialno, this stores the fresh value even when it is empty or null.
        appDataCache.putSP("SERIAL_NO", str);
        DjLog.d("acmesoft", "getSerialno_serialno = " + str);
        return str;
    }

    /**
     * Reads and writes only the SP store, and writes back only a non-empty result.
     */
    public static String getserialno(AppCache appDataCache, Context context) {
        String str;
        str = appDataCache.getSP("SERIAL_NO");
        System.out.println("getserialno1_" + str);
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        str = getSerialId(context);
        System.out.println("getserialno2_" + str);
        if (!TextUtils.isEmpty(str)) {
            appDataCache.putSP("SERIAL_NO", str);
        }
        return str;
    }

    /**
     * Reads and writes only the NO store, and writes back only a non-empty result.
     */
    public static String getserialnoEx(AppCache appDataCache, Context context) {
        String str;
        str = appDataCache.getNO();
        System.out.println("getserialnoEx1_" + str);
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        str = getSerialId(context);
        System.out.println("getserialnoEx2_" + str);
        if (!TextUtils.isEmpty(str)) {
            appDataCache.putNO(str);
        }
        return str;
    }
}
