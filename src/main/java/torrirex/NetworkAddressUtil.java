/*
 * Looks up device network identifiers, mostly MAC addresses and one local IP, through several
 * independent routes: shell commands (reading sysfs address files, busybox ifconfig), Java
 * NetworkInterface enumeration, and Android's WifiManager. Shared helpers do the low-level work:
 * runCommandFindLine scans command output for a marker line, formatMacBytes renders hardware bytes
 * as colon-separated uppercase hex, and readFileToString with readAllText reads a whole file. No
 * state is kept between calls. Each lookup catches its own failures and returns null, an empty
 * string or a fixed message instead, depending on the method.
 */
package torrirex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtil {

    /**
     * Takes the first output line of cat on wlan0's sysfs address file, trimmed. If that yields
     * nothing, it reads eth0's address file instead, uppercased and cut to 17 characters, the
     * length of "AA:BB:CC:DD:EE:FF". If both routes fail, the result is "".
     */
    public static String readWlanMacAddress(Context ctx) {
        String macSerial = "";
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop ends at the first non-null line, or when readLine returns null at the end
            // of the output.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
            new StringBuilder().append("getMacAddress:").append(ex.toString());
        }
        if (macSerial == null || "".equals(macSerial)) {
            try {
                // substring throws when the file holds fewer than 17 characters; the catch below
                // then leaves the empty result in place.
                return readFileToString("/sys/class/net/eth0/address")
                        .toUpperCase().substring(0, 17);

            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder().append("getMacAddress:").append(e.toString());
            }

        }
        return macSerial;
    }

    /**
     * Returns the first non-loopback address in enumeration order. Unlike getLocalInetAddress
     * there is no IPv4 filter, so this may be an IPv6 literal. Returns null when there is none or
     * enumeration fails.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the text after "HWaddr" in the first busybox ifconfig line containing it, minus the
     * line's last character. For example, "... HWaddr 00:11:22:33:44:55 " gives "
     * 00:11:22:33:44:55", with the leading space kept.
     */
    public static String getMacViaIfconfig() {
        String mac = runCommandFindLine("busybox ifconfig", "HWaddr");
        if (mac == null) {
            return "网络异常";
        } else {
            // After a command failure the helper returns the accumulated non-matching text, which
            // may be empty or lack the marker, so slicing happens only when the marker is present.
            if (mac.length() > 0 && mac.contains("HWaddr")) {
                mac = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
            }

            return mac;
        }
    }

    public static String getMacAddress2() {
        return getMacViaIfconfig();
    }

    /**
     * Extracts the same slice as getMacViaIfconfig, but lowercases it. If the slice has at most
     * one character, the raw line is kept, and the result is always trimmed.
     */
    public static String getMacAddressLowercase() {
        String mac = runCommandFindLine("busybox ifconfig", "HWaddr");

        if (mac == null) {
            return "网络出错，请检查网络";
        }
        if (mac.length() > 0 && mac.contains("HWaddr")) {
            String hwAddr = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
            if (hwAddr.length() > 1) {
                mac = hwAddr.toLowerCase();
            }
        }
        return mac.trim();
    }


    /**
     * Uses the interface that owns getLocalInetAddress's IPv4 address and formats its hardware
     * bytes as uppercase two-digit hex joined by ':'. Any exception along the way leaves the
     * result null.
     */
    public static String getMacFromInetAddress() {

        String macStr = null;

        try {
            InetAddress ipAddress = getLocalInetAddress();
            NetworkInterface network = NetworkInterface
                    .getByInetAddress(ipAddress);
            byte[] mac = network.getHardwareAddress();
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sBuffer.append(':');
                }
                // Masking with 0xFF turns the signed byte into 0-255. For example, byte -1 becomes
                // 255, "ff".
                String s = Integer.toHexString(mac[i] & 0xFF);
                // 0 + s prefixes a zero to single-digit hex, so byte 10 gives "0a", later
                // uppercased to "0A".
                sBuffer.append(s.length() == 1 ? 0 + s : s);
            }
            macStr = sBuffer.toString().toUpperCase();

        } catch (Exception e) {
        }
        return macStr;
    }

    /**
     * Returns the formatted address of the first interface, in enumeration order, with a non-empty
     * hardware address. Interfaces that throw are skipped. The result is null if none qualifies.
     */
    public static String getFirstMacAddress() {   //获取本地ＭＡＣ地址
        String macSerial = null;

        Enumeration<NetworkInterface> enumeration;
        try {
            enumeration = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
            enumeration = null;
        }
        // 循环所有的网络接口, 取第一个有硬件地址的接口
        if (null == enumeration)
            return null;
        while (enumeration.hasMoreElements()) {

            NetworkInterface nif = enumeration.nextElement();
            try {
                // formatMacBytes gives null for a missing or empty address, which sends the loop
                // to the next interface.
                macSerial = formatMacBytes(nif.getHardwareAddress());
                if (macSerial == null)
                    continue;
            } catch (SocketException e) {
                e.printStackTrace();
                continue;
            }
            break;
        }

        return macSerial;
    }

    /**
     * Formats eth0's hardware address the same way as getMacFromInetAddress and prints each byte's
     * unsigned value to standard output. If eth0 does not exist, the lookup fails inside the try
     * and null is returned.
     */
    public static String getEth0MacAddress() {
        String MAC = null;

        try {
            NetworkInterface iF = NetworkInterface.getByName("eth0");
            byte[] bMAC = iF.getHardwareAddress();
            StringBuffer sbMAC = new StringBuffer();
            for (int i = 0; i < bMAC.length; i++) {

                if (i != 0) {
                    sbMAC.append(':');
                }

                int b = bMAC[i] & 0xFF;
                System.out.println("b:" + b);
                String s = Integer.toHexString(bMAC[i] & 0xFF);
                sbMAC.append(s.length() == 1 ? 0 + s : s);
            }
            MAC = sbMAC.toString().toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return MAC;
    }

    /**
     * Reads in 4 KiB chunks until read reports end of stream with -1, appending only the count
     * actually read. The reader is left open for the caller to close.
     */
    public static String readAllText(Reader reader) throws Exception {
        StringBuilder sbBuilder = new StringBuilder();
        char[] chars = new char[4 * 1024];
        int size = 0;
        while ((size = reader.read(chars)) >= 0) {
            sbBuilder.append(chars, 0, size);
        }
        return sbBuilder.toString();
    }

    /**
     * Without the ACCESS_WIFI_STATE permission it returns "" and never touches WifiManager. That
     * check is why lint's MissingPermission warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    public static String getWifiMacAddress(Context context) {
        String macAddress = "";
        boolean hasPermission = hasWifiStatePermission(context);
        if (hasPermission) {
            WifiManager wifiMan = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            } catch (Exception ex) {
                new StringBuilder().append("getMacAddress0:").append(ex.toString());
            }
        }
        return macAddress;
    }

    public static boolean hasWifiStatePermission(Context ctx) {
        // checkCallingOrSelfPermission grants if either the current IPC caller or this app holds
        // the permission.
        boolean hasPermission = (ctx
                .checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
        return hasPermission;
    }

    public static String readFileToString(String file) throws Exception {
        FileReader reader = new FileReader(file);
        String text = readAllText(reader);
        reader.close();
        return text;
    }

    /**
     * Reads the command's stdout line by line and returns the first line containing findText. If
     * the output ends without a match, the final readLine value, null, is returned. If an
     * exception occurs, the non-matching lines read so far are returned, joined with no separator.
     */
    public static String runCommandFindLine(String command, String findText) {
        String line = "";
        String totalText = "";
        try {
            Process p = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader in = new BufferedReader(ir);
            while ((line = in.readLine()) != null && !line.contains(findText)) {
                totalText += line;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // on failure, return the text read so far
            line = totalText;
        }
        return line;
    }

    /**
     * Returns null for null or empty input. Otherwise each byte is printed as "%02X:", which
     * renders negative bytes unsigned, and the trailing colon is then dropped, so {0x00, 0x1A,
     * (byte) 0xFF} gives "00:1A:FF".
     */
    public static String formatMacBytes(byte[] macBytes) {
        if (null == macBytes || macBytes.length == 0)
            return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : macBytes) {
            stringBuilder.append(String.format("%02X:", b));
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the first non-loopback address whose text has no ':', which skips IPv6. Rejected
     * candidates reset ip to null, so the outer check only stops on a real match. Null if none is
     * found or enumeration fails.
     */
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
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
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
}
