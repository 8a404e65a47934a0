/*
 * Wraps one document engine object (`SrvSealUtil`) to open PDF, AIP and OFD files or byte arrays,
 * fill values, add seals, notes and nodes, merge files, render pages to bitmaps and save. It also
 * obtains and checks license strings tied to a device serial, either from the local `LicenseStore`
 * or by HTTP POST to a license server. The engine's `objID` names the document opened by the last
 * `openFile`/`openTempFile`, so node, page, value and save calls must come after a successful
 * open. Inspection helpers finish with `saveFile("")`, which the code's own comments call
 * withdrawing the data. A save with a path is audited by reopening the written file in a separate
 * instance, and damaged AIP output is rewritten from the engine's AIP bytes.
 */
package com.caltemex.showpdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import torrirex.LoginFlow;
import torrirex.MessageSender;
import torrirex.LicenseStore;
import torrirex.AppCache;
import torrirex.JsonParam;
import torrirex.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import srvSeal.SrvSealUtil;

/**
 * Each instance owns its own engine object, so the audits in `saveFile` and `addSave` create a
 * fresh instance and reopen the written file there instead of in the engine holding the current
 * document.
 */
public class SealInterface {

    /**
     * Tag passed to `LoginFlow.printLog` and `DebugLog` by the methods below.
     */
    private String LOG_UUID = "DJSOInterface";

    /**
     * Resolved once when the instance is built; `main` builds its font and sample file paths from
     * it.
     */
    private String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * The engine object shared by every document method: `objID` identifies the open document and
     * `numPages` is the page count that `getPageCount()` and `mergeFile` store and `getBitmap`
     * range-checks against.
     */
    private SrvSealUtil sealUtil = new SrvSealUtil();

    /**
     * The roles are the reverse of the parameter names: `destBuf` is hex-encoded and `srcBuf` is
     * the array written into, in place, and returned. For example, `destBuf = {0x1F}` with offset
     * 3 sets `srcBuf[3] = '1'` and `srcBuf[4] = 'f'`.
     */
    public byte[] compose(byte[] srcBuf, int offset, byte[] destBuf) {
        // 将源byte[] hex编码，然后写入srcBuf指定位置offset
        return writeHexAt(srcBuf, offset, destBuf);
    }

    /**
     * 增加保存逻辑,删除已存在文件、三次检查文件是否完好
     *
     * @param savePath 保存的文件路径
     * @return int
     */
    private int addSave(String savePath) {

        /**
         * 删除已存在文件
         */
        delFile(savePath);

        /**
         * 实际保存文件
         */
        int saveres = sealUtil.saveFileEx(sealUtil.objID, savePath, 0);

        // `saveFileEx` reports success as 1. Any other code is returned unchanged, so the caller
        // sees the engine's own error and no audit runs.
        if (saveres != 1) {
            LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_saveFileEx_res=" + saveres);
            return saveres;
        }

        // Waits 300 ms on this thread once the file exists, before the audit reopens it.
        scanFileAsync(savePath);


        //重新构建校验逻辑
        SealInterface obj_av = new SealInterface();

        /**
         * 第二次检查文件是否完好
         */
        int t = obj_av.auditFile(savePath);

        // This is the second check of the same path, since `saveFile` has already audited once.
        // Any positive open result is normalised to 1.
        if (t > 0) {
            LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_auditFile_第2次检查文件正常通过");
            t = 1;
        } else {
            LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_auditFile_第2次检查文件损坏_t=" + t);
            // Only AIP output gets a second write from in-memory data; PDF and OFD keep the
            // negative audit code.
            if (savePath.endsWith(".aip") || savePath.endsWith(".AIP")) {
                LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_是AIP，采用数据流再存储一次");
                /**
                 * 尝试采用流数据存储保存文件
                 */
                byte[] aipData = getTempFile();
                // The bytes come from `getAIPData` on this instance's engine, which still holds
                // the document because `saveFile` only withdraws after `addSave` returns.
                if (aipData != null && aipData.length > 0) {
                    // The damaged file is removed first so that `saveTo` writes the bytes into a
                    // fresh file.
                    delFile(savePath);
                    boolean saveres2 = saveTo(aipData, savePath);
                    if (saveres2) {
                        scanFileAsync(savePath);
                        /**
                         * 第三次检查文件是否完好
                         */
                        int t2 = obj_av.auditFile(savePath);
                        if (t2 > 0) {
                            LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_第3次检查文件正常");
                            t = 1;
                        } else {
                            // The third audit's own negative code becomes the result, for example
                            // -997 if the rewritten file is empty.
                            t = t2;
                            LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_第3次检查文件不正确t=" + t2 + "_" + savePath);
                        }
                    } else {
                        // -905 is this method's own code for a failed byte write, outside the
                        // audit's -1000..-990 range.
                        t = -905;
                        LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_saveTo写文件异常");
                    }
                } else {
                    // -902 is returned when the engine has no AIP bytes, so nothing was rewritten.
                    t = -902;
                    LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_aipdata=null");
                }
            } else {
                LoginFlow.printLog(LOG_UUID, "DJSO", "addSave_非AIP文件，保存结束t=" + t);
            }
        }

        // Result: 1 when an audit passes, the `saveFileEx` code if the first write fails, an audit
        // code (-1000, -999, -998, -997, -990 or an open result), or -902/-905.
        return t;
    }

    /**
     * 以16进制把buf中的每一字节打开
     *
     * @param buf 源字节
     * @return 16进制的字节
     */
    private static byte[] toHexChars(byte buf) throws Exception {
        // Masking before the shift keeps negative bytes correct. For 0xA7 (-89), `& 0xf0` gives
        // 0xA0 and `>> 4` gives 10 ('a'), while `& 0x0f` gives 7 ('7'), so the result is "a7".
        byte[] bytes = new byte[2];

        bytes[0] = toByte((buf & 0xf0) >> 4);
        bytes[1] = toByte(buf & 0x0f);

        return bytes;
    }

    private static byte toByte(int buf) throws Exception {
        byte bs;
        // Maps 0–15 to ASCII '0'–'9' and lowercase 'a'–'f'. The default branch produces 'f' for 15
        // and for any other value, but callers only pass masked nibbles.
        switch (buf) {
            case 0:
                bs = 0x30;
                break;
            case 1:
                bs = 0x31;
                break;
            case 2:
                bs = 0x32;
                break;
            case 3:
                bs = 0x33;
                break;
            case 4:
                bs = 0x34;
                break;
            case 5:
                bs = 0x35;
                break;
            case 6:
                bs = 0x36;
                break;
            case 7:
                bs = 0x37;
                break;
            case 8:
                bs = 0x38;
                break;
            case 9:
                bs = 0x39;
                break;
            case 10:
                bs = 0x61;
                break;
            case 11:
                bs = 0x62;
                break;
            case 12:
                bs = 0x63;
                break;
            case 13:
                bs = 0x64;
                break;
            case 14:
                bs = 0x65;
                break;
            default:
                bs = 0x66;
                break;
        }
        return bs;
    }

    /**
     * 将src中的字节写入dest中指定位置（offset~offset+2*src.length）
     *
     * @param dest   目标byte[]
     * @param offset 从offset开始，向offset+2*src.length范围内写入src
     * @param src    源字节
     * @return
     */
    private static byte[] writeHexAt(byte[] dest, int offset, byte[] src) {
        // Each source byte becomes two characters, so a 3-byte input yields 6 hex bytes.
        byte[] res = new byte[src.length * 2];
        try {
            for (int i = 0; i < src.length; i++) {
                byte[] hex = toHexChars(src[i]);
                res[i * 2] = hex[0];
                res[i * 2 + 1] = hex[1];
            }
            // `dest` needs room up to `offset + 2 * src.length`. Otherwise the
            // `ArrayIndexOutOfBoundsException` is caught below and printed, and the bytes copied
            // before the failing index stay written.
            for (int index = offset; index < offset + res.length; index++) {
                dest[index] = res[index - offset];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * 删除已存在文件，如果存在的话
     *
     * @param savePath
     */
    private void delFile(String savePath) {
        // A missing path is a no-op, and the result of `delete()` is not checked.
        File fsh = new File(savePath);
        if (fsh.exists()) {
            fsh.delete();
        }
    }


    @SuppressLint("MissingPermission")
    private String getDeviceId(Context ctx) {
        try {
            TelephonyManager tManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) {
                return tManager.getDeviceId();
            } else {
                return "";
            }
        } catch (SecurityException e) {

        }
        return null;
    }

    /**
     * Only the interface named wlan0 (any case) counts. The result is "" when it is absent, has no
     * hardware address, or a `SocketException` occurs.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";

                StringBuilder buf = new StringBuilder();
                // Each byte is written as two uppercase hex digits plus a colon, and the next line
                // drops the final colon: {0x0A, 0xB1} gives "0A:B1:" and then "0A:B1".
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tries sources in turn, each only while the previous one gave nothing usable: IMEI of slot 0
     * via reflection, telephony device id, wlan0 MAC, ANDROID_ID, and finally `Build.SERIAL`.
     */
    private String getSerialId(Context context) {
        String str = "";
        TelephonyManager phone = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (phone != null) {
            Class<? extends TelephonyManager> c = phone.getClass();
            try {
                // `getImei(int)` is looked up by reflection at run time. An exception thrown
                // inside it, such as a `SecurityException`, arrives wrapped as
                // `InvocationTargetException` and leads to the `getDeviceId` fallback.
                Method m2 = c.getDeclaredMethod("getImei", int.class);
                str = (String) m2.invoke(phone, 0);
                if (str == null || "".equals(str)) {
                }
            } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                str = getDeviceId(context);
            }
        }
        if (str == null || str.equals("")) {
            str = getDeviceId(context);
            if (str == null || "".equals(str)) {
            }
        }
        if (str == null || str.equals("")) {
            str = getMacAddress();
        }
        // The literal text "null" is treated as empty as well as null or "".
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            str = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            // `Build.SERIAL` is the last resort and is returned without any emptiness check.
            return Build.SERIAL;
        }
        return str;
    }

    /**
     * 判断是否为电痕录音节点
     *
     * @param noteName
     * @return
     */
    private boolean isVoiceNode(String noteName) {
        // Replies from the engine that begin with "errorcode" are error strings, not node names,
        // so they never count as voice nodes.
        if (TextUtils.isEmpty(noteName) || noteName.startsWith("errorcode")) {
            return false;
        }
        // Property 12 must read "4". Property 54 is then taken as a file name whose extension is
        // checked.
        String nodeType = sealUtil.getValueEx(sealUtil.objID, noteName, 12, "", 0, "");
        if ("4".equals(nodeType)) {
            String audioname = sealUtil.getValueEx(sealUtil.objID, noteName, 54, "", 0, "");
            if (TextUtils.isEmpty(audioname)) {
                return false;
            }
            // Only the last path segment is kept, and it must contain a dot, so "rec/clip" returns
            // false.
            String[] audiocs = audioname.split(File.separator);
            String[] audiodz = audiocs[audiocs.length - 1].split("\\.");
            if (audiodz.length <= 1) {
                return false;
            }
            String audiotype = audiodz[audiodz.length - 1];
            // The extension is tested as a substring of ".amr.mp3": "clip.mp3" gives "mp3", which
            // matches, while "clip.wav" gives "wav", which does not.
            if (".amr.mp3".contains(audiotype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the call order the engine needs: configure fonts, open the file, log in, set values,
     * then save, here writing the opened AIP out as a PDF.
     */
    public static void main(String[] args) {
        SealInterface startFile = new SealInterface();
        startFile.setValue("SET_FONTFILES_PATH", startFile.sdcardPath + "/caltemex/fonts/");
        startFile.openTempFile(startFile.sdcardPath + "/caltemex/test.aip");
        startFile.login("HWSEALDEMO", 4, "");
        Map<String, String> vals = new HashMap<>();
        vals.put("biztype", "1111");
        vals.put("custname", "22222");
        startFile.setModelData(vals);
        startFile.saveFile(startFile.sdcardPath + "/caltemex/test.pdf");
    }

    /**
     * 生成授权文件
     */
    private String registLic(Context ctx, String url, String userId) {
        // `registLic` needs a non-empty serial. `url` must already end with "/", because the
        // endpoint path is appended directly; `getLicOnline` adds the slash before calling.
        String serial = getserialno(ctx);
        if (TextUtils.isEmpty(serial)) {
            DebugLog.d(LOG_UUID, "registLic=" + "fail_" + "空的设备号");
            return "fail_" + "空的设备号";
        }
        try {
            String realUrl = url + "KeyAuth/manage/getLicAndriod.jsp";
            // 设置权限
            StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
            StrictMode.setThreadPolicy(policy);

            URL u = new URL(realUrl);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(10000);
            // 参数表示请求方式
            conn.setRequestMethod("POST");
            // `URLEncoder` output is pure ASCII, so `data.length()` in the Content-Length header
            // equals the byte count written below.
            String data = "machineInfo=" + URLEncoder.encode(serial, "UTF-8") + "&mng_id=" + URLEncoder.encode(userId, "UTF-8");
            // 指定请求内容的类型(post)
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 设置header头文hi
            conn.setRequestProperty("Content-Length", data.length() + "");
            // 发送post请求必须设置
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(data.getBytes());
            out.flush();
            out.close();
            // Only HTTP 200 is read; any other status becomes a "fail-x-" string that includes the
            // code.
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                // 在内存里设置缓存区
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                bos.close();
                byte[] result = bos.toByteArray();
                // The body is decoded with the platform default charset.
                String licStr = new String(result);
                if (TextUtils.isEmpty(licStr)) {
                    DebugLog.d(LOG_UUID, "registLic=" + "fail-x-未能生成授权null");
                    return "fail-x-未能生成授权null";
                }
                // A usable reply is "android:" followed by the license, returned without the
                // 8-character prefix: "android:ABC" gives "ABC". A reply starting "android:x-" or
                // "android:X-", or lacking the prefix, becomes a "fail-" string, which
                // `getLicOnline` detects by its leading "fail".
                if (licStr.startsWith("android:")) {
                    if (licStr.startsWith("android:x-") || licStr.startsWith("android:X-")) {
                        DebugLog.d(LOG_UUID, "registLic=" + licStr);
                        return "fail-" + licStr;
                    }
                    // 去掉"android:"前缀
                    return licStr.substring(8);
                }
                DebugLog.d(LOG_UUID, "registLic=" + licStr);
                return "fail-" + licStr;
            }
            String errstr = "fail-x-未能生成授权,服务器返回code=" + code;
            DebugLog.d(LOG_UUID, "registLic=" + errstr);
            return errstr;
        } catch (IOException e) {
            String errstr = "fail-" + "IOException:" + e.getMessage();
            DebugLog.d(LOG_UUID, "registLic=" + errstr);
            return errstr;
        }
    }

    /**
     * 保存数据流为文件
     *
     * @param strSaveFile
     * @return
     */
    private boolean saveTo(byte[] aipData, String strSaveFile) {
        // Overwrites any existing file. Any exception is printed and reported as false.
        try {
            FileOutputStream fos = null;
                File fsh = new File(strSaveFile);
                fos = new FileOutputStream(fsh);
            fos.write(aipData);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Runs on the calling thread: a missing file is only logged, and otherwise the thread sleeps
     * 300 ms.
     */
    private void scanFileAsync(String filename) {
        File saveF = new File(filename);
        if (!saveF.exists()) {
            LoginFlow.printLog(LOG_UUID, "scanFileAsync", "scanFileAsync_文件不存在_" + filename);
            return;
        }
        try {
            Thread.sleep(300);//毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级授权文件
     *
     * @param url     上传的网址
     * @param deviId1
     * @param mngId
     * @param eps     授权码
     */
    private String updateLic(Context ctx, String url, String deviId1, String eps,
                             String mngId) {
        // Sends JSON with the old id, the current serial as the new id, the auth code and the
        // manager id. The reply is handled like `registLic`: the "android:" prefix is stripped,
        // and x-/X- or unprefixed replies become "fail-".
        String ntServerUrl = url + "/KeyAuth/manage/updateLic";
        // 设置权限
        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String deviId2 = getserialno(ctx);
        List<JsonParam> params = new ArrayList<JsonParam>();
        params.add(new JsonParam("oldId", deviId1));
        params.add(new JsonParam("newId", deviId2));
        params.add(new JsonParam("authCode", eps));
        params.add(new JsonParam("mngId", mngId));
        String data = MessageSender.getJsonString(params);

        DebugLog.d("acme   data = ", data);

        // `MalformedURLException` and `ProtocolException` are subclasses of `IOException`, so
        // their catches must come first. All three produce the same "fail-" + exception text.
        try {
            URL serverUrl = new URL(ntServerUrl);
            HttpURLConnection connection = (HttpURLConnection) serverUrl.openConnection();
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            OutputStream os = connection.getOutputStream();
            os.write(data.getBytes());
            os.flush();
            os.close();
            int code = connection.getResponseCode();
            if (code == 200) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;

                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                bos.close();
                byte[] result = bos.toByteArray();
                String licStr = new String(result);
                if (TextUtils.isEmpty(licStr)) {
                    DebugLog.d(LOG_UUID, "updateLic_RES=" + code);
                    return "fail-" + "x-更新授权未能生成授权null";
                }
                if (licStr.startsWith("android:")) {
                    if (licStr.startsWith("android:x-") || licStr.startsWith("android:X-")) {
                        DebugLog.d(LOG_UUID, "updateLic_RES=" + code);
                        return "fail-" + licStr;
                    }
                    // 去掉"android:"前缀
                    return licStr.substring(8);
                }
                DebugLog.d(LOG_UUID, "updateLic_RES" + licStr);
                return "fail-" + licStr;
            }
            return "fail-" + "更新服务器错误 返回码 code = " + code;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DebugLog.d(LOG_UUID, "updateLic_RES=" + e.toString());
            return "fail-" + e.toString();
        } catch (ProtocolException e) {
            e.printStackTrace();
            DebugLog.d(LOG_UUID, "updateLic_RES=" + e.toString());
            return "fail-" + e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.d(LOG_UUID, "updateLic_RES=" + e.toString());
            return "fail-" + e.toString();
        }
    }

    /**
     * 校验本地授权文件
     *
     * @param userId 用户名
     * @return
     */
    private int verifyLicByUserId(Context ctx, String userId) {
        // Codes: -998 when there is no store file, -996 for an empty key or license, -997 when
        // reading fails, and otherwise the result of `verifyLic`. The key uses the `getserialno`
        // serial (cache key "SERIAL_NO"), the same key `getLicOnline` saves under.
        if (!LicenseStore.existsFile()) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -998);
            return -998;
        }
        String serial = getserialno(ctx);
        String key = LicenseStore.createKey(serial, userId);
        if (TextUtils.isEmpty(key)) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -996);
            return -996;
        }
        String licStr = null;
        try {
            licStr = LicenseStore.getLicValueC(key);
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -997);
            return -997;
        }
        if (TextUtils.isEmpty(licStr)) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -996);
            return -996;
        }
        // 验证授权
        int res = verifyLic(ctx, licStr);
        DebugLog.d(LOG_UUID, "verifyLicById_RES=" + res);
        return res;
    }

    /**
     * 打开文件检查是否完好，检查后撤回数据
     * <p>
     * 文件不存在返回-999，不是文件返回-998，文件为空返回-997，<br>
     * 不支持的文件类型返回-1000，打开后存在错误码返回-990，否则返回打开结果<br>
     *
     * @param filePath
     */
    public int auditFile(String filePath) {
        // Extensions match only in all-lowercase or all-uppercase, so "x.Pdf" falls through to
        // -1000. All three types are opened with `openTempFile`.
        File checkfile = new File(filePath);
        if (!checkfile.exists()) {
            return -999;
        }
        if (!checkfile.isFile()) {
            return -998;
        }
        if (checkfile.length() <= 0) {
            return -997;
        }

        // 打开文件并验证，包括合法性与非法性
        int t = -1000;
        if (filePath.endsWith(".pdf") || filePath.endsWith(".PDF")) {
            t = sealUtil.openTempFile(filePath);
        } else if (filePath.endsWith(".aip") || filePath.endsWith(".AIP")) {
            t = sealUtil.openTempFile(filePath);
        } else if (filePath.endsWith(".ofd") || filePath.endsWith(".OFD")) {
            t = sealUtil.openTempFile(filePath);
        }
        // A positive open still fails with -990 unless `GET_LAST_ERRCODE` reads exactly "0".
        if (t > 0) {
            // 控件代码没出错
            String viewError = sealUtil.getValue(sealUtil.objID, "GET_LAST_ERRCODE");
            if ("0".equals(viewError)) {
            } else {
                t = -990;
            }
            // Withdraws the opened data only when the open succeeded; a failed open leaves nothing
            // to undo.
            sealUtil.saveFile(sealUtil.objID, "");
        }
        return t;
    }

    // 撤销显示
    public int cancelDrawPage() {
        return sealUtil.cancelDrawPage(sealUtil.objID);
    }

    /**
     * Opens with `openTempFile`, whereas `checkFile` uses `openFile`. Both withdraw afterwards
     * whatever the result and return the raw open code.
     */
    public int checkAipFile(String filePath) {
        int t = sealUtil.openTempFile(filePath);
        sealUtil.saveFile(sealUtil.objID, "");
        return t;
    }

    public int checkFile(String filePath) {
        int t = sealUtil.openFile(filePath);
        sealUtil.saveFile(sealUtil.objID, "");
        return t;
    }

    // 删除节点
    public int delNode(String noteName) {
        // Clears the node's value in the data model before removing the node itself; the value
        // call's result is ignored.
        setValue(noteName, "");// 删除数据模型
        return sealUtil.delNode(sealUtil.objID, noteName);
    }

    public int delPage(int page) {
        return sealUtil.delPage(sealUtil.objID, page);
    }

    /**
     * 生成pdf缩略图
     *
     * @param pageno 绘制第几页,
     * @param width  目标宽度，大于0时按宽度计算缩放比例
     * @param height 目标高度，大于0时按高度计算缩放比例
     * @param ts     宽高都不大于0时使用的缩放比例
     * @param color  绘制方式，2=drawAndroidPage，其余=drawDraftPageEx
     * @return
     */
    public Bitmap getBitmap(int pageno, int width, int height, float ts, int color) {
        // Returns null with no open document or a page outside 0..`numPages`-1. `numPages` is the
        // engine's stored count, which `getPageCount()` and `mergeFile` refresh.
        if (sealUtil.objID <= 0 || pageno < 0 || pageno > sealUtil.numPages - 1) {
            return null;
        }
        sealUtil.gotoPageNew(pageno);// 前进到指定页
        float pageWidth = sealUtil.getPageWidth(sealUtil.objID);// 获取指定页的宽度
        float pageHeight = sealUtil.getPageHeight(sealUtil.objID);// 获取指定页的高度
        float xscale, yscale;
        // With both sizes given, the smaller ratio wins so the page fits inside the box. For a
        // 600×800 page and a 300×300 target, the ratios are 0.5 and 0.375, so `ts` = 0.375 and the
        // bitmap is 225×300.
        if (width > 0 && height > 0) {
            xscale = width / pageWidth;
            yscale = height / pageHeight;
            ts = yscale < xscale ? yscale : xscale;
        } else if (width > 0 && height <= 0) { // 按给定新宽生成图
            ts = width / pageWidth;
        } else if (width <= 0 && height > 0) { // 按给定新高生成图
            ts = height / pageHeight;
        } else if (ts <= 0) {
            return null;
        }

        // Casting to int truncates, so a 0.5 scale of a 601-unit-wide page gives 300 pixels.
        int showwidth = (int) (pageWidth * ts);
        int showheight = (int) (pageHeight * ts);

        // 创建ARGB_8888位图
        Bitmap bitmap = Bitmap.createBitmap(showwidth, showheight, Bitmap.Config.ARGB_8888);
        // The bitmap is marked opaque and filled white before the engine draws on it.
        bitmap.setHasAlpha(false);
        // 填充背景白色
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        // Order matters: the scale and size are set, the bitmap is attached, the page is drawn
        // into it, and the bitmap is detached before it is returned.
        sealUtil.setAndroidPageInfo(sealUtil.objID, ts, ts, 0, 0, showwidth, showheight);
        sealUtil.attachPageBmp(bitmap, sealUtil.objID);
        // Only `color == 2` selects `drawAndroidPage`; every other value draws with
        // `drawDraftPageEx` at offset 0,0.
        if (color == 2) {
            sealUtil.drawAndroidPage(sealUtil.objID);
        } else {
            sealUtil.drawDraftPageEx(sealUtil.objID, 0, 0);
        }
        sealUtil.detachPageBmp(bitmap, sealUtil.objID);
        return bitmap;
    }

    // 返回自己可以填写的节点集合
    public List<String> getFSHWNodes(String orgName, String filePath) {
        if (!TextUtils.isEmpty(orgName)) {
            // 不校验系统管理员的节点
            if ("sys_admin".equals(orgName)) {
                return null;
            }
        }

        verifyUc("ameZCcJeZg3P6K7IsySDw4NdDKRjRLEJ+ZocTzUD2A4=");
        int openres = openTempFile(filePath);
        DebugLog.d("acme", "pageNodesAndSaveFile openres = " + openres);
        List<String> fshwNodes = new ArrayList<>();
        String vv = "NOT_INIT";
        int i = 0;
        // Indexes start at 1 and run until the engine returns an empty or "errorcode" reply. The
        // `continue` on that reply goes straight back to this test, which then ends the loop.
        while (!(TextUtils.isEmpty(vv) || vv.startsWith("errorcode"))) {
            i++;
            vv = getNoteByIndex(i, 1);// 枚举批注节点
            if (TextUtils.isEmpty(vv) || vv.startsWith("errorcode")) {
                continue;
            }
            // Property 21 is compared with the org name, and property 2 replying "errorcode" is
            // required for a node to be listed.
            String exp = sealUtil.getValueEx(sealUtil.objID, vv, 21, "", 0, "");
            // With no org name, any node whose property 21 is not "sys_admin" is listed when
            // property 2 gives "errorcode". With an org name, property 21 must match it and
            // property 22 must also be empty or an error.
            if (TextUtils.isEmpty(orgName)) {
                if (!"sys_admin".equals(exp)) {
                    //不是系统管理员的节点
                    exp = sealUtil.getValueEx(sealUtil.objID, vv, 2, "", 0, "");
                    if (exp.startsWith("errorcode")) {
                        fshwNodes.add(vv);
                    }
                }
            } else {
                if (orgName.equals(exp)) {
                    // 填个空节点
                    exp = sealUtil.getValueEx(sealUtil.objID, vv, 2, "", 0, "");
                    if (exp.startsWith("errorcode")) {
                        exp = sealUtil.getValueEx(sealUtil.objID, vv, 22, "", 0, "");
                        if (TextUtils.isEmpty(exp) || exp.startsWith("error")) {
                            fshwNodes.add(vv);
                        }
                    }
                }
            }
        }
        // Withdraws the opened data, so the file is not modified.
        saveFile(""); // 撤回数据
        return fshwNodes;
    }

    public byte[] getFile() {
        return sealUtil.getData(sealUtil.objID);
    }

    /**
     * android使用即时授权，单点登录时将使用此方法进行手机授权
     *
     * @param context
     * @param url          服务器url
     * @param userId       申请授权用户名
     */

    public String getLicOnline(Context context, String url, String userId) {

        // Returns "ok" on success. Failures start with "fail" or "fail_", except the empty-userId
        // reply, which starts with "x-", so callers should test for "ok".
        LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_userId=" + userId);
        String machineInfo = getserialno(context);
        if (TextUtils.isEmpty(machineInfo)) {
            DebugLog.d(LOG_UUID, "getLicOnline=" + "fail_" + "空的设备号");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "fail_" + "空的设备号");
            return "fail_" + "空的设备号";
        }
        if (TextUtils.isEmpty(userId)) {
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + "x-参数userId不能为空值");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "x-参数userId不能为空值");
            return "x-参数userId不能为空值";
        }
        // 检查本地授权文件是否存在自己授权文件
        int res = verifyLicByUserId(context, userId);
        if (res == 1) {
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + "ok");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "ok");
            return "ok";
        }
        // Without a server URL, the local check's code is reported instead of requesting a new
        // license.
        if (TextUtils.isEmpty(url)) {
            String errstr = "fail-" + "本地校验授权失败" + "--- code = " + res;
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + errstr);
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + errstr);
            return errstr;
        }
        // 获取该机器授权信息
        String[] info = null;
        try {
            // `info[0]` is the device id stored with the user's license, and `info[2]` is sent as
            // the auth code when updating.
            info = LicenseStore.getLicInfo(userId);
        } catch (IOException e) {
            // 获取授权文件属性异常
            String errstr = "fail-" + "getLicInfo_IOException=" + e.getMessage();
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + errstr);
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + errstr);
            return errstr;
        }
        String deviId1 = info[0];
        // 该机器是否已有创建文件，但内容不存在，之前是否授权过
        String old_errId = LicenseStore.getOldDeviceIds(userId);
        if (!url.endsWith("/")) {
            url += "/";
        }
        DebugLog.d(LOG_UUID, "getLicOnline_RES=" + " info = " + info.toString() + " machineInfo = " + machineInfo);

        // 申请授权
        String apq = "";
        /* 需要升级授权 */
        if (!TextUtils.isEmpty(deviId1) && !deviId1.equals(machineInfo)) {
            apq = updateLic(context, url, old_errId, info[2], userId);
        } else {
            /* 需要重新申请授权 */
            apq = registLic(context, url, userId);
        }
        // 检查是否授权失败了
        if (apq.startsWith("fail")) {
            return apq;
        }

        // The server's license is checked by the engine against the current serial before being
        // stored. It is stored under the key built from that serial and `userId`, which is the key
        // `verifyLicByUserId` reads back.
        res = sealUtil.verifyLic(machineInfo, "STR:" + apq);
        if (res == 1) { // 服务器端返回的授权是正确的
            // 保存该授权文件
            LicenseStore.update(LicenseStore.createKey(machineInfo, userId), apq);

            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + "ok");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "ok");
            return "ok";
        } else if (res == -3) {
            String errstr = "fail-xx-验证授权时错误码：" + res;
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + "");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "");
            return errstr;
        } else {
            String errstr = "fail-xx-验证授权时错误码：" + res;
            DebugLog.d(LOG_UUID, "getLicOnline_RES=" + "");
            LoginFlow.printLog(LOG_UUID, "DJSOInterface", "getLicOnline_res=" + "");
            return errstr;
        }
    }

    /**
     * 单点登录安卓授权在线申请,直接返回授权字符串
     *
     * @param url
     * @param mng_id
     * @param machineInfo
     */
    public String getLicStrOnline(String url, String mng_id, String machineInfo) throws IOException {
        // Unlike `registLic`, this method keeps the "android:" prefix, reports failures as
        // "error-" strings, returns null for an empty body, and lets I/O errors propagate. A "/"
        // is inserted before the endpoint path.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mng_id) || TextUtils.isEmpty(machineInfo)) {
            return "error-" + "未能生成返回信息,参数有空值";
        }
        String realUrl = url + "/KeyAuth/manage/getLicAndriod.jsp";
        // 设置权限
        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
        StrictMode.setThreadPolicy(policy);

        URL u = new URL(realUrl);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(10000);
        // 参数表示请求方式
        conn.setRequestMethod("POST");
        String data = "machineInfo=" + URLEncoder.encode(machineInfo, "UTF-8") + "&mng_id=" + URLEncoder.encode(mng_id, "UTF-8");

        // 指定请求内容的类型(post)
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // 设置header头文hi
        conn.setRequestProperty("Content-Length", data.length() + "");
        // 发送post请求必须设置
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        os.write(data.getBytes());
        os.flush();
        os.close();

        int code = conn.getResponseCode();
        if (code == 200) {
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            bos.close();
            byte[] result = bos.toByteArray();
            String licStr = new String(result);
            if (TextUtils.isEmpty(licStr)) {
                return null;
            }
            if (licStr.startsWith("android:")) {
                if (licStr.startsWith("android:x-") || licStr.startsWith("android:X-")) {
                    return "error-" + licStr;
                }
                return licStr;
            }
            return "error-" + licStr;
        }
        return "error-" + "未能生成返回信息,服务器返回code=" + code;
    }

    public int getNodeType(String nodeNmae) {
        // -1 is returned for an empty name and also, further down, for a type-10 node with flag
        // 0x8000, so callers cannot tell those two apart. -2 means property 20 could not be read.
        if (TextUtils.isEmpty(nodeNmae)) {
            return -1;
        }
        String kindstr = sealUtil.getValueEx(sealUtil.objID, nodeNmae, 20, "", 0, "");
        if (TextUtils.isEmpty(kindstr) || kindstr.startsWith("errorcode")) {
            return -2;
        }
        //获取节点类型值
        String typestr = sealUtil.getValueEx(sealUtil.objID, nodeNmae, 12, "", 0, "");
        // Property 12 must be numeric; a non-numeric reply makes `Integer.parseInt` throw
        // `NumberFormatException` to the caller.
        int kind = Integer.parseInt(typestr);
        // Mapping: 4 → 5 for a voice node, else -4; 2 → 1; 240 → 2; 241 → 3; 242 → 4; 1 → 201; 10
        // → an input subtype below; anything else → -999.
        if (kind == 4) {
            // 录音节点返回5，否则返回-4
            if (isVoiceNode(nodeNmae)) {
                return 5;
            }
            return -4;
        } else if (kind == 2) {
            // 普通签名域
            return 1;
        } else if (kind == 240) {
            // 骑缝章
            return 2;
        } else if (kind == 241) {
            // 签名时间章
            return 3;
        } else if (kind == 242) {
            // 骑缝时间章
            return 4;
        } else if (kind == 1) {
            // 容器
            return 201;
        } else if (kind == 10) {
            // 输入框，按标志位细分类型
            String intCustomkind = sealUtil.getValueEx(sealUtil.objID, nodeNmae, 25, "", 0, "");
            // Property 25 holds a bit mask that selects the input subtype.
            int flag = Integer.parseInt(intCustomkind);

            // With bit 0x800000 set, bit 0x1000 of property 50 gives 103. Otherwise the top bits
            // of property 51 select 104–108, and failing those, flag bit 0x10 gives 102, else 101.
            // For example, flag 0x800010 with properties 50 and 51 both 0 returns 102.
            if ((flag & 0x800000) == 0x800000) {
                String codeExp = sealUtil.getValueEx(sealUtil.objID, nodeNmae, 50, "", 0, "");
                if ((Integer.parseInt(codeExp) & 0x1000) == 0x1000) {
                    return 103;
                }
                String exp = sealUtil.getValueEx(sealUtil.objID, nodeNmae, 51, "", 0, "");
                int type = Integer.parseInt(exp) & 0x70000000;
                if (type == 0x10000000) {
                    return 104;
                }
                if (type == 0x70000000) {
                    return 105;
                }
                if (type == 0x30000000) {
                    return 106;
                }
                if (type == 0x20000000) {
                    return 107;
                }
                if (type == 0x40000000) {
                    return 108;
                }
                if ((flag & 0x10) == 0x10) {
                    return 102;
                }
                return 101;
            }
            // Without 0x800000, flag bit 0x8000 gives -1; otherwise the node reports 201, the same
            // as a container.
            if ((flag & 0x8000) == 0x8000) {
                return -1;
            }
            return 201;
        }
        // 未知类型
        return -999;
    }

    public String getNodes() {
        return sealUtil.copyNodes(sealUtil.objID);
    }

    /**
     * 复制节点
     *
     * @param fromPage
     * @param celPage
     * @return
     */
    public String getNodesEx(int fromPage, String celPage) {
        return sealUtil.copyNodesEx(sealUtil.objID, fromPage, celPage);
    }

    /**
     * 遍历节点
     *
     * @param index         索引
     * @param celIndexOrPos
     * @return
     */
    public String getNoteByIndex(int index, int celIndexOrPos) {
        return sealUtil.getNoteByIndex(sealUtil.objID, index, celIndexOrPos);
    }

    /**
     * 获取页数
     *
     * @return
     */
    public int getPageCount() {
        // Stores the fresh count in `numPages`, which `getBitmap` range-checks against.
        sealUtil.numPages = sealUtil.getPageCount(sealUtil.objID);
        return sealUtil.numPages;
    }

    // 取指定页面宽高属性
    public List<Float> getPageWH(String pdf, int pageno) {
        int res = -1;
        // Only a lowercase ".aip" ending opens via `openTempFile`; every other path, including
        // ".AIP", uses `openFile`.
        if (pdf.endsWith(".aip")) {
            res = openTempFile(pdf);
        } else {
            res = openFile(pdf);
        }
        if (res <= 0) {
            return null;
        }
        // On success the list is [width, height] of the requested page, read after `gotoPage`, and
        // the data is withdrawn before returning.
        List<Float> f = new ArrayList<>();
        sealUtil.gotoPage(pageno);
        float width = sealUtil.getPageWidth(sealUtil.objID);
        float height = sealUtil.getPageHeight(sealUtil.objID);
        f.add(width);
        f.add(height);
        saveFile(""); // 撤回数据
        return f;
    }

    public byte[] getSignData() {
        return sealUtil.getSignSHAData(sealUtil.objID);
    }

    /**
     * 获取签名位置
     *
     * @return
     */
    public int getSignPos() {
        return sealUtil.getSignPos(sealUtil.objID);
    }

    public byte[] getTempFile() {
        return sealUtil.getAIPData(sealUtil.objID);
    }

    public List<String> getUserNodes(String userName) {
        // Notes are enumerated by passing the previous note name back as a cursor, starting from
        // "". An empty first reply gives null, while an "errorcode" first reply gives an empty
        // list.
        String vv = sealUtil.getNextNote(sealUtil.objID, userName, 0, "");
        if (TextUtils.isEmpty(vv)) {
            return null;
        }
        List<String> userNodes = new ArrayList<>();
        while (!(TextUtils.isEmpty(vv) || vv.startsWith("errorcode"))) {
            userNodes.add(vv);
            vv = sealUtil.getNextNote(sealUtil.objID, userName, 0, vv);// 枚举批注节点
        }
        return userNodes;
    }

    /**
     * Only "errorcode=-3" is turned into ""; other error replies and null pass through unchanged.
     */
    public String getValue(String val) {
        String t = sealUtil.getValue(sealUtil.objID, val);
        if (!TextUtils.isEmpty(t)) {
            if (t.startsWith("errorcode=-3")) {
                return "";
            }
        }
        return t;
    }

    /**
     * 从文档对象获取值，错误码-3时返回空串
     */
    public String getValueEx(String name, int valueType, String defValue, int index, String sIndexValue) {
        String t = sealUtil.getValueEx(sealUtil.objID, name, valueType, defValue, index, sIndexValue);
        if (!TextUtils.isEmpty(t)) {
            if (t.startsWith("errorcode=-3")) {
                return "";
            }
        }
        return t;
    }

    /**
     * 传入context参数，获取当前appliction产品提供的android设备序列号，保持自己服务器调用授权的设备序列号与此方法一致
     *
     * @param ctx
     * @return
     */
    public String getserialno(Context ctx) {
        // The serial is cached in `AppCache` under "SERIAL_NO". It is computed once via
        // `getSerialId` and stored only when non-empty, so later calls return the same value and
        // license keys stay stable.
        AppCache t = new AppCache(ctx);
        String packName = ctx.getApplicationInfo().packageName;//返回应用程序包名获取包名
        int labelRes = ctx.getApplicationInfo().labelRes;
        // The app label and package name are used only in the log lines.
        String appName = ctx.getResources().getString(labelRes);
        String deviceId = t.getSP("SERIAL_NO");
        System.out.println(appName + "_" + packName + "_getserialno1_" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getSerialId(ctx);
        System.out.println(appName + "_" + packName + "_getserialno2_" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            t.putSP("SERIAL_NO", deviceId);
        }
        return deviceId;
    }

    /**
     * Same fallback chain as `getserialno`, but cached through `getNO`/`putNO` instead of
     * "SERIAL_NO". `m1` and `verifyLicById` use this cache, while `verifyLic` and `getLicOnline`
     * use the other.
     */
    public String getserialnoEx(Context ctx) {
        AppCache t = new AppCache(ctx);
        String deviceID = t.getNO();
        System.out.println("getserialnoEx1_" + deviceID);
        if (!TextUtils.isEmpty(deviceID)) {
            return deviceID;
        }
        deviceID = getSerialId(ctx);

        System.out.println("getserialnoEx2_" + deviceID);
        if (!TextUtils.isEmpty(deviceID)) {
            t.putNO(deviceID);
        }
        return deviceID;
    }

    public int insertEmbFile(String node, String file, int ytop, int xleft, int style) {
        /**
         * 插入嵌入文件
         */
        return sealUtil.insertEmbFile(sealUtil.objID, node, file, ytop, xleft, style);
    }

    /**
     * @param text    批注内容
     * @param page    页数
     * @param xleft   x坐标
     * @param width   宽
     * @param height  高
     * @param xwidth  x方向的扩大范围，没有可写0
     * @param yheight y方向的扩大范围，没有可写0
     * @return
     */
    public int insertNoteByWH(String text, int page, int xleft, int width,
                              int height, int xwidth, int yheight) {
        // Width and height are clamped to 10..49980, and each expansion is cut so that size plus
        // expansion is at most 49990. For example, width 49000 with `xwidth` 2000 sums to 51000,
        // so `xwidth` becomes 990. `xleft` is passed unchanged.
        int copyXleft = xleft, copyWidth = width, copyHeight = height, copyXwidth = xwidth, copyYHeight = yheight;
        if (width < 10) {
            copyWidth = 10;
        }
        if (width > 49980) {
            copyWidth = 49980;
        }
        if (height < 10) {
            copyHeight = 10;
        }
        if (copyHeight > 49980) {
            copyHeight = 49980;
        }
        if (copyWidth + copyXwidth >= 49990) {
            copyXwidth = 49990 - copyWidth;
        }
        if (copyHeight + copyYHeight >= 49990) {
            copyYHeight = 49990 - copyHeight;
        }
        return sealUtil.insertNote(sealUtil.objID, text, page, copyXleft, copyWidth, copyHeight, copyXwidth, copyYHeight);
    }

    /**
     * The callers here log in with type 4 for filling and merging and type 2 for pasting nodes.
     * `saveFile` and `pasteNodesAndSaveFile` treat 1 as success.
     */
    public int login(String userName, int userType, String passWord) {
        return sealUtil.login(sealUtil.objID, userName, userType, passWord);
    }

    /**
     * 由设备id校验授权
     *
     * @param ctx        上下文
     * @param licenseStr 授权字符串
     * @return
     */
    public int m1(Context ctx, String licenseStr) {
        // Returns -1 when no device id is available; otherwise the engine's result, with the
        // license prefixed "STR:" as in every license check here.
        int verifyLic = -1;
        String deviceId = getserialnoEx(ctx);
        if (deviceId != null) {
            verifyLic = sealUtil.verifyLic(deviceId, "STR:" + licenseStr);
        }
        return verifyLic;
    }

    /**
     * 合并pdf
     *
     * @param srcFile    要合并文件地址
     * @param insertPage 合并到第几页
     * @return 返回信息
     */
    public int mergeFile(String srcFile, int insertPage) {
        // `numPages` is refreshed after the merge, so later page-range checks and the next merge
        // position see the new count.
        int t = sealUtil.mergeFile(sealUtil.objID, srcFile, insertPage);
        sealUtil.numPages = sealUtil.getPageCount(sealUtil.objID);
        return t;
    }

    public int openFile(String pdfPath) {
        // Requests a garbage collection before the engine opens the file. PDF paths are opened
        // this way, while AIP and OFD use `openTempFile`.
        System.gc();
        return sealUtil.openFile(pdfPath);
    }

    public int openTempFile(String pdfPath) {
        System.gc();
        return sealUtil.openTempFile(pdfPath);
    }

    public int pasteNodes(String noteStr) {
        return sealUtil.pasteNodes(sealUtil.objID, noteStr);
    }

    /**
     * 根据json节点信息复制到pdf,ofd文件
     *
     * @param toPdf     待加节点的文件
     * @param fontPath  字库路径
     * @param toPdfPath 保存的路径
     * @param json      节点信息
     * @return
     */
    public boolean pasteNodesAndSaveFile(String toPdf, String userName, String fontPath, String json, String toPdfPath) {
        // Order: optional font path, fixed universal-code check, open, login with type 2, paste,
        // save to `toPdfPath`, withdraw. It returns false at the first failed step.
        if (!TextUtils.isEmpty(fontPath)) {
            setValue("SET_FONTFILES_PATH", fontPath);
        }
        LoginFlow.printLog(LOG_UUID, "DJSOInterface", "pasteNodesAndSaveFile_verifyUc=");
        verifyUc("ameZCcJeZg3P6K7IsySDw4NdDKRjRLEJ+ZocTzUD2A4=");
        int openres = openTempFile(toPdf);
        DebugLog.d("acme", "pageNodesAndSaveFile openres = " + openres);
        if (openres <= 0) {
            return false;
        }
        int loginRes = login(userName, 2, "");
        DebugLog.d("acme", "pageNodesAndSaveFile loginRes = " + loginRes);
        if (loginRes != 1) {
            return false;
        }
        // A `json` that is itself an engine error reply skips pasting, but the opened file is
        // still saved to the target path.
        if (!json.startsWith("errorcode")) {
            //根据json节点信息复制进pdf
            setValue("ADD_FORCETYPE_VALUE6", "2048");
            // Only a negative paste result counts as failure.
            int pasteRes = pasteNodes(json);
            DebugLog.d("acme", "pageNodesAndSaveFile pasteRes = " + pasteRes);
            if (pasteRes < 0) {
                return false;
            }
        }
        //保存文件
        int saveRes = saveFile(toPdfPath);
        DebugLog.d("acme", "pageNodesAndSaveFile saveRes = " + saveRes);
        saveFile("");
        // True only when `saveFile` returned 1, which includes a successful `addSave` retry.
        if (saveRes == 1) {
            return true;
        }
        return false;
    }

    /**
     * Only a non-empty path writes a file (`saveFileEx` with flag 0); an empty path just withdraws
     * the data and returns the engine's code.
     */
    public int saveFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            int saveres = sealUtil.saveFileEx(sealUtil.objID, filePath, 0);
            DebugLog.d("acme", "DJSOInterface_saveFile_res=" + saveres);
            if (saveres == 1) {
                scanFileAsync(filePath);
                /**
                 * 检查文件是否完好
                 */
                SealInterface startFile = new SealInterface();
                // The audit runs in a separate instance so this engine keeps the document in case
                // `addSave` has to save it again.
                int t = startFile.auditFile(filePath);

                if (t > 0) {
                    LoginFlow.printLog(LOG_UUID, "saveFile_auditFile", "saveFile_auditFile_第1次检查文件正常通过");
                } else {
                    LoginFlow.printLog(LOG_UUID, "saveFile_auditFile", "saveFile_auditFile_第1次检查文件损坏_t=" + t);
                    saveres = addSave(filePath);
                }
            }
            // The withdrawal stays after `addSave`, which saves again from this engine's open
            // document.
            sealUtil.saveFile(sealUtil.objID, "");
            return saveres;
        } else {
            return sealUtil.saveFile(sealUtil.objID, "");
        }
    }

    /**
     * 按模板填充数据
     *
     * @param path        模板pdf路径
     * @param data        data数据,
     * @param newFilePath 新文件路径
     */
    public boolean setData(String path, Map<String, String> data, String newFilePath, String fontPath) {
        // Returns false for a missing template, a null or empty map, a failed open or a failed
        // login. Otherwise it returns true once the values are set and `saveFile` has been called;
        // the save code does not affect the result. The work happens on a separate instance,
        // leaving this instance's document untouched.
        boolean res = true;
        File pdfMo = new File(path);
        if (!pdfMo.exists() || data == null || data.size() <= 0) {
            return false;
        }
        SealInterface startFile = new SealInterface();
        // 添加字库
        if (!TextUtils.isEmpty(fontPath)) {
            startFile.setValue("SET_FONTFILES_PATH", fontPath);
        }
        int openres = startFile.openTempFile(path);
        if (openres <= 0) {
            return false;
        }
        int loginRes = startFile.login("HWSEALDEMO", 4, "");
        // 循环设置值
        if (loginRes == 1) {
            Iterator<String> iterator = data.keySet().iterator();
            String vs = "";
            while (iterator.hasNext()) {
                vs = iterator.next();
                // Map keys are passed straight to `setValue` as node or setting names.
                startFile.setValue(vs, data.get(vs));
            }
            startFile.saveFile(newFilePath);
        } else {
            res = false;
        }
        return res;
    }

    public int setModelData(Map<String, String> data) {
        // Each entry is set on its own and only printed; the method returns 1 whatever the engine
        // replies, and also for an empty map.
        if (!data.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = data.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String val = entry.getValue();
                int res = sealUtil.setValue(sealUtil.objID, key, val);
                System.out.println("obj.res:" + res);

            }
        }
        return 1;
    }

    /**
     * 设置盖章模式并加盖印章
     *
     * @param whole     为4或8时印章数据直接写入盖章命令
     * @param strAddrOr 印章数据
     * @param x
     * @param y
     * @param flags
     * @param sealPath
     * @return
     */
    public boolean setSealData(int whole, String strAddrOr, int x, int y, int flags, int sealPath) {
        // Seal mode 1 must be accepted first. When `whole` is 4 or 8 the seal data goes into the
        // command, so 100, 200, 4, 0, "D" gives "100,200,4,0,D". For any other `whole` the command
        // ends empty and the data is registered with `setSealBmpData` using `sealPath`.
        int modeRes = sealUtil.setSealMode(sealUtil.objID, 1);
        if (modeRes != 1) {
            // 设置盖章模式错误
            return false;
        }
        String cmd = "";
        if (whole == 4 || whole == 8) {
            cmd = String.format("%d,%d,%d,%d,%s", x, y, whole, flags, strAddrOr);
        } else {
            cmd = String.format("%d,%d,%d,%d,%s", x, y, whole, flags, "");
            int bmpRes = sealUtil.setSealBmpData(sealUtil.objID, strAddrOr, sealPath);
            if (bmpRes != 1) {
                // 设置印章数据错误
                return false;
            }
        }
        // True only when the mode, data and add calls each return 1.
        int addRes = sealUtil.addSeal(sealUtil.objID, cmd, "", "AUTO_ADD_SEAL_FROM_PATH");
        if (addRes != 1) {
            // 加盖图片错误
            return false;
        }
        return true;
    }

    /**
     * Sets both field values and engine settings such as "SET_FONTFILES_PATH" and
     * "SET_AIP_OPENPWD", which the callers here set before opening or merging.
     */
    public int setValue(String name, String val) {
        return sealUtil.setValue(sealUtil.objID, name, val);
    }

    /**
     * 设置对应节点位置参数
     *
     * @param name       节点名
     * @param valueType  参数索引值
     * @param index      参数索引位置
     * @param sIndexValue 参数值
     * @return
     */
    public int setValueEx(String name, int valueType, int index, String sIndexValue) {
        return sealUtil.setValueEx(sealUtil.objID, name, valueType, index, sIndexValue);
    }

    /**
     * 验证本地文件或者获取到的字节流
     *
     * @param context
     * @param epsStr
     * @return
     */
    public int verifyLic(Context context, String epsStr) {
        // Returns -1 when `getserialno` yields null. Both the result and the license text are
        // written to the log.
        int verifyLic = -1;
        String deviceId = getserialno(context);
        if (deviceId != null) {
            verifyLic = sealUtil.verifyLic(deviceId, "STR:" + epsStr);
        }
        LoginFlow.printLog(LOG_UUID, "verifyLic", "_verifyLic=" + verifyLic + "_" + deviceId + ";" + epsStr);
        return verifyLic;
    }

    /**
     * 校验本地存在的授权文件
     *
     * @param context
     * @param userId     授权名称
     * @return 1 成功；-998 授权文件不存在；-996 授权键或授权内容为空；-997 读取授权失败；-999 空的设备号
     */
    public int verifyLicById(Context context, String userId) {
        // Unlike `verifyLicByUserId`, the key uses the `getserialnoEx` serial, and an empty serial
        // gives -999 only after the store and key checks have passed.
        String deviceId = getserialnoEx(context);
        if (!LicenseStore.existsFile()) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -998);
            return -998;
        }
        String key = LicenseStore.createKey(deviceId, userId);
        if (TextUtils.isEmpty(key)) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -996);
            return -996;
        }
        String licStr = null;
        try {
            licStr = LicenseStore.getLicValueC(key);
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -997);
            return -997;
        }
        if (TextUtils.isEmpty(licStr)) {
            DebugLog.d(LOG_UUID, "verifyLicById_RES=" + -996);
            return -996;
        }
        // 验证授权
        int res = -999;
        if (!TextUtils.isEmpty(deviceId)) {
            res = sealUtil.verifyLic(deviceId, "STR:" + licStr);
        }
        DebugLog.d(LOG_UUID, "verifyLicById_RES=" + res);
        return res;
    }

    public String verifySeals() {
        String seallist = "";
        JSONArray jsonArray = new JSONArray();
        while (true) {
            // Seals are enumerated by feeding the previous seal id back, starting from "" and
            // stopping at an empty reply.
            seallist = sealUtil.getNextSeal(sealUtil.objID, seallist);
            if (seallist.equals("")) {
                break;
            }
            JSONObject sealJson = new JSONObject();
            String verifyStr = sealUtil.verifySeal(sealUtil.objID, seallist);
            try {
                sealJson.put("SealId", seallist);
                // The reply loses its first 2 and last 4 characters and is then split on "/;" into
                // key=value pairs. A part without exactly one "=" stores its first piece with "",
                // so "A=" becomes A:"". No seals gives null, and a JSON error gives
                // "fail_JSONException".
                verifyStr = verifyStr.substring(2, verifyStr.length() - 4);
                String[] strs = verifyStr.split("/;");
                for (String str : strs) {
                    String[] kv = str.split("=");
                    if (kv.length == 2) {
                        sealJson.put(kv[0], kv[1]);
                    } else {
                        sealJson.put(kv[0], "");
                    }
                }
            } catch (JSONException e) {
                return "fail_JSONException";
            }
            jsonArray.put(sealJson);
        }
        if (jsonArray.length() <= 0) {
            return null;
        }
        return jsonArray.toString();
    }

    public int verifyUc(String epsStr) {
        int verifyLic = -1;
        // Checks the license against the fixed id "Universal code" instead of the device serial.
        // `getFSHWNodes`, `pasteNodesAndSaveFile` and both list `mergeFile` overloads call it
        // before opening a document.
        String deviceId = "Universal code";
        if (deviceId != null) {
            verifyLic = sealUtil.verifyLic(deviceId, "STR:" + epsStr);
        }
        LoginFlow.printLog(LOG_UUID, "verifyUc", "_verifyUc=" + verifyLic + "_" + deviceId + ";" + epsStr);
        return verifyLic;
    }

    /**
     * 打开AIP数据流检查，检查后撤回数据
     *
     * @param tmpData
     */
    public int checkAipFile(byte[] tmpData) {
        // Same as `checkAipFile(String)` but opens from memory; the data is withdrawn whatever the
        // open result.
        int t = sealUtil.openTempFile(tmpData);
        sealUtil.saveFile(sealUtil.objID, "");
        return t;
    }

    public int checkFile(byte[] data) {
        int t = sealUtil.openFile(data);
        sealUtil.saveFile(sealUtil.objID, "");
        return t;
    }

    /**
     * 获取pdf文件页数数量
     *
     * @param srcFile 新建pdf或者指定pdf
     */
    public int getPageCount(String srcFile) {
        // AIP and OFD open via `openTempFile`, PDF via `openFile`, each in all-lowercase or
        // all-uppercase only. Other extensions give -999, and a failed open returns its own code.
        int t = -1;
        if (srcFile.endsWith(".aip") || srcFile.endsWith(".AIP")) {
            t = openTempFile(srcFile);
        } else if (srcFile.endsWith(".pdf") || srcFile.endsWith(".PDF")) {
            t = openFile(srcFile);
        } else if (srcFile.endsWith(".ofd") || srcFile.endsWith(".OFD")) {
            t = openTempFile(srcFile);
        } else {
            return -999;
        }
        if (t <= 0) {
            return t;
        }
        // Refreshes `numPages` before the data is withdrawn.
        int pages = getPageCount();
        saveFile(""); // 撤回数据
        return pages;
    }

    /**
     * 合并pdf
     *
     * @param list     待合并文件路径（包括主文件,例如合并pdf页面，加到最前一页，pdf主文件即第一个list的文件路径）
     * @param fileName 合并后文件保存路径
     */
    public boolean mergeFile(List<String> list, String fileName, String fontPath) throws IOException {
        // A single-entry list is copied byte for byte to `fileName` without using the engine; a
        // missing source gives false.
        if (list == null || list.size() <= 0) {
            return false;
        }
        if (list.size() == 1) {
            File src = new File(list.get(0));
            if (!src.exists()) {
                return false;
            }
            try (InputStream is = new FileInputStream(src);
                 FileOutputStream fos = new FileOutputStream(fileName)) {
                int byteRead = 0;
                byte[] buffer = new byte[1444];
                while ((byteRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteRead);
                }
            }
            return true;
        }
        // 设置字库路径
        if (!TextUtils.isEmpty(fontPath)) {
            setValue("SET_FONTFILES_PATH", fontPath);
        }
        verifyUc("ameZCcJeZg3P6K7IsySDw4NdDKRjRLEJ+ZocTzUD2A4=");
        int openres = openTempFile(list.get(0));
        LoginFlow.printLog(LOG_UUID, "", "DJSOInterface_mergeFile_openTempFile_res=" + openres + "_" + list.get(0));
        DebugLog.d("acme2", "openres = " + openres);
        if (openres <= 0) {
            return false;
        }

        int loginRes = login("HWSEALDEMO", 4, "");
        DebugLog.d("zhangsan", "loginRes = " + loginRes);
        if (loginRes != 1) {
            saveFile(""); // 撤回数据
            LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_loginRes=" + loginRes + "_" + list.get(0));
            return false;
        }
        // Each further file is appended after the current last page, because `getPageCount()`
        // re-reads the count after every merge. A 3-page main file merges the next file at 3.
        for (int i = 1; i < list.size(); i++) {
            // The same fixed open password is set before every merge.
            setValue("SET_AIP_OPENPWD", "8d6141");
            int mergeRes = mergeFile(list.get(i), getPageCount());
            DebugLog.d("zhangsan", "mergeRes = " + mergeRes);

            if (mergeRes != 1) {
                saveFile(""); // 撤回数据
                LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_mergeRes=" + mergeRes + "_" + list.get(0));
                return false;
            }
        }
        // Saves with flag 1, unlike `saveFile`'s 0, and without the audit and retry that
        // `saveFile` performs.
        int saveRes = sealUtil.saveFileEx(sealUtil.objID, fileName, 1);
        DebugLog.d("zhangsan", "saveRes = " + saveRes);
        LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_over=" + saveRes + "_" + list.get(0));
        if (saveRes == 1) {
            return true;
        }
        return false;
    }

    /**
     * Byte-array form of `openFile`, with the same garbage-collection request beforehand.
     */
    public int openFile(byte[] pdfData) {
        System.gc();
        return sealUtil.openFile(pdfData);
    }

    /**
     * Byte-array form of `openTempFile`, used by the in-memory checks.
     */
    public int openTempFile(byte[] pdfData) {
        System.gc();
        return sealUtil.openTempFile(pdfData);
    }

    /**
     * 合并pdf
     *
     * @param list     待合并文件路径（包括主文件,例如合并pdf页面，加到最前一页，pdf主文件即第一个list的文件路径）
     * @param fileName 合并后文件保存路径
     */
    public boolean mergeFile(List<String> list, String fileName, String fontPath, List<String> pass) throws IOException {
        // Like the three-argument overload, except that `pass` supplies open passwords by
        // position: `pass.get(0)` applies before opening the main file and `pass.get(i)` before
        // merging `list.get(i)`.
        if (list == null || list.size() <= 0) {
            return false;
        }
        if (list.size() == 1) {
            File src = new File(list.get(0));
            if (!src.exists()) {
                return false;
            }
            try (InputStream is = new FileInputStream(src);
                 FileOutputStream fos = new FileOutputStream(fileName)) {
                int byteRead = 0;
                byte[] buffer = new byte[1444];
                while ((byteRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteRead);
                }
            }
            return true;
        }
        // 设置字库路径
        if (!TextUtils.isEmpty(fontPath)) {
            setValue("SET_FONTFILES_PATH", fontPath);
        }
        verifyUc("ameZCcJeZg3P6K7IsySDw4NdDKRjRLEJ+ZocTzUD2A4=");
        // An empty or missing first password leaves whatever "SET_AIP_OPENPWD" value the engine
        // already holds.
        if (pass != null && pass.size() > 0 && !TextUtils.isEmpty(pass.get(0))) {
            setValue("SET_AIP_OPENPWD", pass.get(0));
        }
        int openres = openTempFile(list.get(0));
        LoginFlow.printLog(LOG_UUID, "", "DJSOInterface_mergeFile_openTempFile_res=" + openres + "_" + list.get(0));
        DebugLog.d("acme2", "openres = " + openres);
        if (openres <= 0) {
            return false;
        }

        int loginRes = login("HWSEALDEMO", 4, "");
        DebugLog.d("zhangsan", "loginRes = " + loginRes);
        if (loginRes != 1) {
            saveFile(""); // 撤回数据
            LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_loginRes=" + loginRes + "_" + list.get(0));
            return false;
        }
        for (int i = 1; i < list.size(); i++) {
            // A non-empty `pass` must be at least as long as `list`, or `get(i)` throws
            // `IndexOutOfBoundsException`. An empty entry keeps the previously set password for
            // that merge.
            if (pass != null && pass.size() > 0 && !TextUtils.isEmpty(pass.get(i))) {
                setValue("SET_AIP_OPENPWD", pass.get(i));
            }
            int mergeRes = mergeFile(list.get(i), getPageCount());
            DebugLog.d("zhangsan", "mergeRes = " + mergeRes);

            if (mergeRes != 1) {
                saveFile(""); // 撤回数据
                LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_mergeRes=" + mergeRes + "_" + list.get(0));
                return false;
            }
        }
        // As in the other overload, success is a save code of 1 with flag 1, and no audit step
        // follows.
        int saveRes = sealUtil.saveFileEx(sealUtil.objID, fileName, 1);
        DebugLog.d("zhangsan", "saveRes = " + saveRes);
        LoginFlow.printLog(LOG_UUID, "HWSEALDEMO", "DJSOInterface_mergeFile_saveFile_over=" + saveRes + "_" + list.get(0));
        if (saveRes == 1) {
            return true;
        }
        return false;
    }

}
