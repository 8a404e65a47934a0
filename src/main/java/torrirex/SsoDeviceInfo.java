/*
 * Static helpers that inspect the Android device. They detect the vendor and ROM family from Build
 * fields or from system property files, look for signs of root, open a vendor's auto-start
 * settings screen, and read MAC addresses, IP addresses, the IMEI and process names. Most of them
 * catch their own exceptions and return null, an empty string, false or a fixed value instead of
 * throwing. getDeviceId chains the MAC helpers in a fixed order. Each ROM check builds a new
 * BuildProp, so every call reads the property file again.
 */
package torrirex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONObject;

public class SsoDeviceInfo {
    /**
     * Property keys whose presence marks one ROM family; isMiui returns true if build.prop defines
     * any of the three.
     */
    public final static String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public final static String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public final static String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * Property keys for another ROM family, checked together by isEmui through hasAnyProperty.
     */
    public final static String EMUI_VERSION_PROP = "ro.build.version.emui";
    public final static String HW_SYSTEM_VERSION_PROP = "ro.confg.hw_systemversion";
    public final static String HW_EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";

    /**
     * The first three keys are marker properties for isFlyme; DISPLAY_ID_PROP and FLYME are used
     * only in its fallback, which looks for FLYME inside the display id.
     */
    public final static String FLYME_ICON_PROP = "persist.sys.use.flyme.icon";
    public final static String MEIZU_SETUP_FLYME_PROP = "ro.meizu.setupwizard.flyme";
    public final static String FLYME_PUBLISHED_PROP = "ro.flyme.published";
    public final static String DISPLAY_ID_PROP = "ro.build.display.id";
    public final static String FLYME = "Flyme";

    /**
     * Lowercase brand names; Build.BRAND is lowercased before it is compared with them, so a brand
     * reported in upper or mixed case still matches.
     */
    public final static String SAMSUNG = "samsung";
    public final static String SMARTISAN = "smartisan";
    public final static String HUAWEI = "huawei";
    public final static String XIAOMI = "xiaomi";
    public final static String HONOR = "honor";
    public final static String OPPO = "oppo";
    public final static String VIVO = "vivo";
    public final static String MEIZU = "meizu";
    public final static String LETV = "letv";

    /**
     * Loads the system partition's build.prop into a Properties table on construction and offers
     * lookups over it; if the file can't be read, the constructor throws IOException.
     */
    public static final class BuildProp {
        public final Properties props = new Properties();
        public BuildProp() throws IOException {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            props.load(new FileInputStream(file));
        }

        public static BuildProp create() throws IOException {
            return new BuildProp();
        }

        public boolean containsKey(Object key) {
            return props.containsKey(key);
        }

        public String getPropertyOrDefault(String key, String defaultValue) {
            return props.getProperty(key, defaultValue);
        }

        public String getProperty(String key) {
            return props.getProperty(key);
        }

        public boolean containsValue(Object value) {
            return props.containsValue(value);
        }

        public boolean isEmpty() {
            return props.isEmpty();
        }

        public Set<Object> keySet() {
            return props.keySet();
        }

        public Set<Map.Entry<Object, Object>> getEntries() {
            return props.entrySet();
        }

        public Enumeration<Object> keys() {
            return props.keys();
        }

        public int size() {
            return props.size();
        }

        public Collection<Object> values() {
            return props.values();
        }
    }

    /**
     * An empty or missing Build.BRAND gives false; any other brand is lowercased and must equal
     * one of the nine constants.
     */
    public static boolean isOemBrand() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return false;
        } else {
            switch (brand.toLowerCase()) {
                case SMARTISAN:
                case HUAWEI:
                case XIAOMI:
                case LETV:
                case OPPO:
                case HONOR:
                case VIVO:
                case MEIZU:
                case SAMSUNG:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Runs the which command for su; any line of output means a binary was found. Any failure,
     * including a missing which, gives false, and the finally block destroys the process on both
     * paths.
     */
    public static boolean hasSuBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Devices built with test signing keys carry "test-keys" in Build.TAGS.
     */
    public static boolean isTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Only checks whether each fixed path exists and stops at the first hit; it never runs
     * anything.
     */
    public static boolean hasSuFile() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"};

        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The checks run from cheapest to costliest and short-circuit, so a process is spawned only
     * when the tag and file checks both fail.
     */
    public static boolean isRooted() {
        return isTestKeys() || hasSuFile() || hasSuBinary();
    }

    /**
     * Starts a brand-specific settings activity and returns true once a start call returns. A
     * brand with no case falls out of the switch and gives false. In cases without their own
     * fallback, a failed start reaches the outer catch and also gives false.
     */
    public static boolean openAutoStartSettings(Context context) {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return false;
        }

        try {
            // Where a case has nested try blocks, each catch tries another package or component in
            // turn.
            switch (brand.toLowerCase()) {
                case SAMSUNG:
                    try {
                        launchApp(context, "com.samsung.android.sm_cn");
                    } catch (Exception e) {
                        launchApp(context, "com.samsung.android.sm");
                    }
                    return true;
                case HUAWEI:
                case HONOR:
                    try {
                        String clsName;
                        // API 28 and up and API below 26 use the same class, and 26–27 use
                        // another; for example SDK 27 selects the app-control activity.
                        int apiLevel = Build.VERSION.SDK_INT;
                        if (apiLevel >= 28) {//Android P版本
                            clsName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                        } else if (apiLevel >= 26) {//8.0
                            clsName = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
                        }else{
                            clsName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                        }
                        startComponent(context, "com.huawei.systemmanager", clsName);
                    } catch (Exception e) {
                        try {
                            startComponent(context, "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                        } catch (Exception ee) {
                            return false;
                        }
                    }
                    return true;
                case XIAOMI:
                    startComponent(context, "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    return true;
                case VIVO:
                    startComponent(context, "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    return true;
                // Four targets are tried in sequence. The last failure is only printed, so this
                // case returns true whichever attempt succeeded.
                case OPPO:
                    try {
                        startComponent(context, "com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity");
                    } catch (Exception e0) {
                        try {
                            launchApp(context, "com.oppo.safe");
                        } catch (Exception e1) {
                            try {
                                launchApp(context, "com.coloros.oppoguardelf");
                            } catch (Exception e2) {
                                try {
                                    launchApp(context, "com.coloros.safecenter");
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                    return true;
                case MEIZU:
                    launchApp(context, "com.meizu.safe");
                    return true;
                case LETV:
                    startComponent(context, "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity");
                    return true;
                case SMARTISAN:
                    launchApp(context, "com.smartisanos.security");
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Reads this process's /proc cmdline file; its arguments are NUL-separated, and trim() removes
     * the trailing NUL characters because they fall below space. Any failure, including an empty
     * file, gives null.
     */
    public static String getCmdline() {
        String pname = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            pname = mBufferedReader.readLine().trim();
            mBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pname;
    }

    /**
     * Starts from the literal text "null", so the caller gets that string rather than a null
     * reference when the lookup throws.
     */
    public static String getWifiMacAddress(Context context) {
        String WifiAddress = "null";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            WifiAddress = info.getMacAddress();
        } catch (Exception localException) {
        }
        return WifiAddress;
    }

    /**
     * The context is not used. Each candidate is computed twice, once to test it and once to store
     * it. Fallback order: MAC of the interface holding a local IPv4 address, then the first
     * interface with a hardware address, then ifconfig output.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (!TextUtils.isEmpty(SsoDeviceInfo.getMacByIp())) {
            deviceId = SsoDeviceInfo.getMacByIp();
        } else if (!TextUtils.isEmpty(SsoDeviceInfo.getFirstMac())) {
            deviceId = SsoDeviceInfo.getFirstMac();
        }else{
            deviceId = SsoDeviceInfo.getIfconfigMac();
        }

        return deviceId;
    }

    /**
     * Takes the first line printed for wlan0. If that fails or gives nothing, it reads eth0's
     * address file instead, uppercases it and keeps the first 17 characters, the length of six hex
     * pairs joined by colons.
     */
    public static String getWlan0Mac(Context context) {
        String mac = "";

        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for(String line = ""; line != null; line = input.readLine()) {
                line = input.readLine();
                if(line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (Exception exception) {
            UikitLog.e("----->NetInfoManager getMacAddress:" + exception.toString());
        }

        if(mac == null || "".equals(mac)) {
            try {
                mac = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception exception) {
                exception.printStackTrace();
                UikitLog.e("----->NetInfoManager getMacAddress:" + exception.toString());
            }
        }
        return mac;
    }

    /**
     * Lets IOException propagate to the caller; the reader is closed only when readAll returns
     * normally.
     */
    public static String readFile(String file) throws Exception {
        FileReader in = new FileReader(file); //如该文件不存在,或者不能读取,会抛出IO异常
        String s = readAll(in); //从文件流读取整个文件内容
        in.close();
        return s;
    }

    /**
     * read() returns -1 at end of stream, which ends the loop. Every chunk of up to 4096 chars is
     * appended, so the whole input is returned.
     */
    public static String readAll(Reader in) throws Exception {
        StringBuilder sb = new StringBuilder();
        int bufferSize = 4096;
        char[] buffer = new char[bufferSize];
        int n = 0;

        while((n = in.read(buffer)) >= 0) {
            sb.append(buffer, 0, n);
        }

        return sb.toString();
    }

    /**
     * 获取Wifi MAC
     */
    @SuppressLint("HardwareIds")
    public static String getWifiMac(Context context) {
        String mac = "";
        // Without ACCESS_WIFI_STATE the method returns an empty string and never touches the Wi-Fi
        // service.
        if(isWifiStatePermitted(context)) {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");

            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            } catch (Exception exception) {
                UikitLog.e("----->NetInfoManager getMacAddress0:" + exception.toString());
            }
        }

        return mac;
    }

    public static boolean isWifiStatePermitted(Context context) {
        int i = context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE");
        // 0 is PackageManager.PERMISSION_GRANTED.
        if(i == 0) {
            UikitLog.e("----->NetInfoManager isAccessWifiStateAuthorized: access wifi state is enabled");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first output line that contains until, or null when the output ends before any
     * line matches. The accumulated text of earlier lines is returned only when an exception
     * leaves the loop.
     */
    public static String execCommandUntil(String command, String until) {
        String currentLine = "";
        // lines read before the matching one, returned if reading fails
        String output = "";
        try {
            Process pp = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            BufferedReader input = new BufferedReader(ir);

            while (true) {
                currentLine = input.readLine();
                if (currentLine == null || currentLine.contains(until)) {
                    return currentLine;
                }
                output = output + currentLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * A null result means no line contained HWaddr, so a fixed message string is returned instead
     * of an address.
     */
    public static String getIfconfigMac() {
        String mac = execCommandUntil("busybox ifconfig", "HWaddr");
        if (mac == null) {
            return "网络异常";
        }
        if (mac.length() > 0 && mac.contains("HWaddr")) {
            // Keeps the text after HWaddr and drops the line's last character; for example "...
            // HWaddr AA:BB:CC:DD:EE:FF " becomes " AA:BB:CC:DD:EE:FF", leading space included.
            mac = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
        }
        return mac;
    }

    /**
     * Returns the first non-loopback address on any interface, so it may be an IPv6 address; null
     * if none is found or the interface list can't be read.
     */
    public static String getHostIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any failure (no local IPv4 address, no interface, no hardware address) is swallowed, and the
     * result stays null.
     */
    public static String getMacByIp() {
        String strMacAddr = null;
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] b = NetworkInterface.getByInetAddress(ip)
                    .getHardwareAddress();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(b[i] & 0xFF);
                // Adding the int 0 to a string concatenates, so a one-digit value is padded; byte
                // 0x0A gives "a", then "0a", and after uppercasing "0A".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
             strMacAddr = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return strMacAddr;
    }

    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                     ip = en_ip.nextElement();
                    // A colon in the host address text marks IPv6, so only a non-loopback IPv4
                    // address ends the inner loop. A rejected address resets ip to null, which
                    // tells the outer loop to try the next interface.
                    if (!ip.isLoopbackAddress()
                            && !ip.getHostAddress().contains(":"))
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Interfaces with no hardware address make formatMac return null and are skipped. A
     * SocketException on one interface is printed and the scan moves on. The result is null if no
     * interface yields a MAC.
     */
    public static String getFirstMac() {
        Enumeration<NetworkInterface> localNetworkInterfaces = null;
        try {
            localNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (localNetworkInterfaces == null) {
            return null;
        } else {
            String macAddress = null;

            while(localNetworkInterfaces.hasMoreElements()) {
                NetworkInterface localNetworkInterface = localNetworkInterfaces.nextElement();

                try {
                    macAddress = formatMac(localNetworkInterface.getHardwareAddress());
                    if (macAddress == null) {
                        continue;
                    }
                    break;
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }

            return macAddress;
        }
    }

    /**
     * For each interface it keeps the last non-loopback IPv4 and IPv6 address seen. It writes v4
     * and v6 only for the first interface that has both, then stops; otherwise the JSON object
     * stays empty.
     */
    public static JSONObject getIpJson() {
        JSONObject json = new JSONObject();
        try {
            for(Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface nif = nis.nextElement();
                Enumeration<InetAddress> inets = nif.getInetAddresses();
                String ipv4Addr = null;
                String ipv6Addr = null;
                while(inets.hasMoreElements()) {
                    InetAddress ip = inets.nextElement();
                    if(!ip.isLoopbackAddress() && ip instanceof Inet4Address){
                        ipv4Addr = ip.getHostAddress();
                    }else if(!ip.isLoopbackAddress() && ip instanceof Inet6Address){
                        ipv6Addr = ip.getHostAddress();
                    }
                }

                if(!TextUtils.isEmpty(ipv4Addr) && !TextUtils.isEmpty(ipv6Addr)){
                    json.put("v4", ipv4Addr);
                    json.put("v6", parseIpv6(ipv6Addr));
                    break;
                }
            }
        } catch (Exception e) {
            UikitLog.w(e);
        }
        return json;
    }

    public static String parseIpv6(String ipv6) {
        String result = "0.0.0.0";
        if(TextUtils.isEmpty(ipv6))
            return result;
        String ip = ipv6;
        if(ipv6.contains("%")) {
            ip = ipv6.split("%")[0];
        }
        if(ip != null && ip.contains(":")) {
            return ip;
        }
        return result;
    }

    /**
     * Each byte becomes two uppercase hex digits and a colon, and the trailing colon is then
     * deleted; {0x1A, 0x02} gives "1A:02:" and then "1A:02". Null or empty input gives null.
     */
    public static String formatMac(byte[] macArray) {
        if (macArray != null && macArray.length != 0) {
            StringBuilder builder = new StringBuilder();
            byte[] bytes = macArray;
            int length = macArray.length;

            for(int i = 0; i < length; ++i) {
                byte b = bytes[i];
                builder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
            }

            if(builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * If none of the marker keys exists, build.prop is read again and the display id must contain
     * FLYME. A missing display-id key or an unreadable file gives false.
     */
    public static boolean isFlyme() {
        if (hasAnyProperty(FLYME_ICON_PROP, MEIZU_SETUP_FLYME_PROP, FLYME_PUBLISHED_PROP)) {
            return true;
        }
        try {
            SsoDeviceInfo.BuildProp buildProp = SsoDeviceInfo.BuildProp.create();
            if(buildProp.containsKey(DISPLAY_ID_PROP)) {
                String displayId = buildProp.getProperty(DISPLAY_ID_PROP);
                if(TextUtils.isEmpty(displayId) || !displayId.contains(FLYME)) {
                    return false;
                }

                return true;
            }
        } catch (IOException ignored) {
        }

        return false;
    }

    public static boolean isEmui() {

        return hasAnyProperty(EMUI_VERSION_PROP, HW_EMUI_API_LEVEL_PROP, HW_SYSTEM_VERSION_PROP);
    }

    public static boolean isMiui() {
        return hasAnyProperty(MIUI_VERSION_CODE_PROP, MIUI_VERSION_NAME_PROP, MIUI_STORAGE_PROP);
    }

    public static boolean isXiaomi(){

        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    /**
     * Reads build.prop once per call and returns true on the first key that has any value, even an
     * empty one. An unreadable file, or no arguments, gives false.
     */
    public static boolean hasAnyProperty(String... properties) {
        if(properties != null && properties.length != 0) {
            try {
                SsoDeviceInfo.BuildProp buildProp = SsoDeviceInfo.BuildProp.create();
                String[] names = properties;
                int count = properties.length;

                for(int i = 0; i < count; ++i) {
                    String property = names[i];
                    if(buildProp.getProperty(property) != null) {
                        return true;
                    }
                }
            } catch (IOException ignored) {
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. Failures to start
     * are not caught here; they reach the caller's try blocks.
     */
    public static void startComponent(Context context, String packageName, String clsName) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, clsName);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry. Failures to
     * start are left to the caller's try blocks.
     */
    public static void launchApp(Context context, String appName) {
        PackageManager packageManager = context.getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(appName);
        context.startActivity(intent);
    }

    /**
     * getImei(int) is found by reflection at run time, so the code builds even where that method
     * is missing. A missing method, a denied permission or any other exception is logged and gives
     * an empty string.
     */
    public static String getImei(Context context, int slotIndex) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return (String) telephonyManager.getClass().getMethod("getImei", int.class)
                    .invoke(telephonyManager, slotIndex);
        } catch (Exception e) {
            UikitLog.w(e);
            return "";
        }
    }

    /**
     * A linear scan of running app processes; it returns null when the list is null or when no
     * entry has the pid.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List processInfoList = am.getRunningAppProcesses();
        if(processInfoList == null)
            return null;

        Iterator iterator = processInfoList.iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
            if(processInfo.pid == pid) {
                return processInfo.processName;
            }
        }

        return null;
    }

    /**
     * Null or empty class names give false. Up to 1000 running services are requested, each class
     * name is logged, and the exact class name must match.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // Check if the service is running
        boolean isRunning = false;
        if (("").equals(className) || className == null)
            return false;
        ActivityManager myManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            UikitLog.i(TAG, "serviceName:"+runningService.get(i).service.getClassName());

            if (runningService.get(i).service.getClassName().toString()
                    .equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Log tag used by isServiceRunning.
     */
    private static final String TAG = "OSUtil";
}
