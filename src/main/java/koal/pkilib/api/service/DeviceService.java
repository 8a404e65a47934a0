/*
 * Sends device-management requests, one method per MSG_DEVICE message type, each through the
 * shared request helper. That helper calls nativeApi.requestSync and stores the result on the
 * returned PkiResponse. Most bodies name the target device by the static Common.devId. Some also
 * use Common.appId, Common.conId or Common.pin, so those must be set before the call. Others
 * hard-code the app name "app" and the container name "RAT". getDevices and getCertList send no
 * body. The static nativeApi is whichever object getInstance last received.
 */
package koal.pkilib.api.service;

import android.text.TextUtils;

import koal.pkilib.api.Common;
import koal.pkilib.api.NativeAPI;
import koal.pkilib.api.PkiRequest;
import koal.pkilib.api.PkiResponse;
import koal.pkilib.api.enums.MSG_DEVICE;

/**
 * Device-management messages under service number 3. Bodies are built by string concatenation with
 * no escaping, so values taken from Common or from callers must not contain quotes or backslashes.
 */
public class DeviceService {

    private final static String TAG = DeviceService.class.getSimpleName();
    public static final int DEV_SERVICE = 3;
    /**
     * Static and replaced on every getInstance call; read only by request.
     */
    private static NativeAPI nativeApi;

    public static class SingletonInstance {
        private static DeviceService INSTANCE = new DeviceService();

        private SingletonInstance() {
        }
    }

    private DeviceService() {
    }

    public static DeviceService getInstance(NativeAPI api) {
        nativeApi = api;
        return DeviceService.SingletonInstance.INSTANCE;
    }

    /**
     * Same fixed header as the other services: reqid 1, version 1 and the shared extend value. A
     * null or empty body is not set, and success is requestSync's return value.
     */
    private PkiResponse request(int msgType, String jsonBody) {
        PkiRequest request = new PkiRequest();
        request.setReqid(1);
        request.setMsgType(msgType);
        request.setVersion(1);
        request.setExtend(-16776961L);
        if (!TextUtils.isEmpty(jsonBody)) {
            request.setJsonBody(jsonBody);
        }
        PkiResponse response = new PkiResponse();
        boolean result = nativeApi.requestSync(DEV_SERVICE, request, response);
        response.setSuccess(result);
        return response;
    }

    /**
     * Asks about the fixed container "RAT" in app "app", not about Common.conId or Common.appId.
     */
    public PkiResponse containerType() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_GETCONTAINERTYPE.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"app\"," +
                "\"containerName\":\"RAT\"" +
                "}");
        return pkiResponse;
    }

    /**
     * All values are sent as JSON strings, maxRetryCount "10" and fileRight "1" included. The
     * administrator and user PINs are the caller's.
     */
    public PkiResponse createApp(String adminPin, String userPin) {
        // The PINs are inserted raw between quotes; for example, adminPin 1234 produces
        // "admin":{"PIN":"1234","maxRetryCount":"10"}.
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_CREATEAPP.getType(), "{" +
                "\"devID\":\""+Common.devId +"\"," +
                "\"appName\":\"app\"," +
                "\"admin\":{\"PIN\":\"" + adminPin + "\",\"maxRetryCount\":\"10\"}," +
                "\"user\":{\"PIN\":\"" + userPin + "\",\"maxRetryCount\":\"10\"}," +
                "\"fileRight\":\"1\"" +
                "}");
        return pkiResponse;
    }

    /**
     * Creates container "RAT" in app "app"; delContainer removes the same pair.
     */
    public PkiResponse createContainer() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_CREATECONTAINER.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"app\"," +
                "\"containerName\":\"RAT\"" +
                "}");
        return pkiResponse;
    }

    /**
     * Deletes app "app" on Common.devId, not the app named by Common.appId.
     */
    public PkiResponse delApp(){
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_DELAPP.getType(), "{" +
                "\"devID\":\"" + Common.devId +"\"," +
                "\"appName\":\"app\"" +
                "}");
        return pkiResponse;
    }

    public PkiResponse delContainer() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_DELCONTAINER.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"app\"," +
                "\"containerName\":\"RAT\"" +
                "}");
        return pkiResponse;
    }

    /**
     * authData is a fixed Base64 string; only devID varies between calls.
     */
    public PkiResponse devAuth() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_DEVAUTH.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"authData\":\"MTIzNDU2NzgxMjM0NTY3OA==\"" +
                "}");
        return pkiResponse;
    }

    public PkiResponse deviceInfo() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_GETDEVINFO.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"" +
                "}");
        return pkiResponse;
    }

    /**
     * The flag is sent as a quoted string; for example, flag 1 gives "signFlag":"1". The target is
     * Common.appId and Common.conId rather than the fixed "app" and "RAT".
     */
    public PkiResponse exportCert(int flag) {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_EXPORTCERTIFICATE.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"" + Common.appId + "\"," +
                "\"containerName\":\"" + Common.conId + "\"," +
                "\"signFlag\":\"" + flag + "\"" +
                "}");
        return pkiResponse;
    }

    /**
     * Same body shape as exportCert, with a different message type.
     */
    public PkiResponse exportPublicKey(int flag) {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_EXPORTPUBLICKEY.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"" + Common.appId + "\"," +
                "\"containerName\":\"" + Common.conId + "\"," +
                "\"signFlag\":\"" + flag + "\"" +
                "}");
        return pkiResponse;
    }

    public PkiResponse getAppList() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_GETAPPLIST.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"" +
                "}");
        return pkiResponse;
    }

    /**
     * Sends no body, so, unlike getAppList, no devID is passed.
     */
    public PkiResponse getCertList() {
        return request(MSG_DEVICE.MSG_DEVICE_GETALLCERT.getType(), null);
    }

    /**
     * Lists the containers of Common.appId on Common.devId; returns the response directly.
     */
    public PkiResponse getContainers() {
        return request(MSG_DEVICE.MSG_DEVICE_GETCONTAINERS.getType(), "{" +
                "\"devID\":\"" + Common.devId +"\"," +
                "\"appName\":\"" + Common.appId + "\"" +
                "}");
    }

    public PkiResponse getDevices() {
        return request(MSG_DEVICE.MSG_DEVICE_GETDEVICES.getType(), null);
    }

    /**
     * Queries PINType "1" of the fixed app "app"; verifyPIN uses the same PINType but
     * Common.appId.
     */
    public PkiResponse getPIN() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_GETPININFO.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"app\"," +
                "\"PINType\":\"1\"" +
                "}");
        return pkiResponse;
    }

    /**
     * The label is sent under the key "lable", spelled as written.
     */
    public PkiResponse setDevLable(String devLabel) {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_SETDEVLABLE.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"lable\":\"" + devLabel + "\"" +
                "}");
        return pkiResponse;
    }

    /**
     * Verifies Common.pin, not a parameter, so Common.pin must hold the PIN before this call.
     */
    public PkiResponse verifyPIN() {
        PkiResponse pkiResponse = request(MSG_DEVICE.MSG_DEVICE_VERIFYPIN.getType(), "{" +
                "\"devID\":\"" + Common.devId + "\"," +
                "\"appName\":\"" + Common.appId + "\"," +
                "\"PINType\":\"1\"," +
                "\"PIN\":\"" + Common.pin + "\"" +
                "}");
        return pkiResponse;
    }

}
