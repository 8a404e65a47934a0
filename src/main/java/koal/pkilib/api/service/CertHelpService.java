/*
 * Sends certificate-helper messages to the native layer under service number 5. Each public method
 * picks a MSG_CERTQXJ message type and may build a JSON body of the form {"data":{...}}. It passes
 * both to the private request helper, which wraps them in a PkiRequest, calls
 * nativeApi.requestSync and records the boolean result on the PkiResponse. Most methods return
 * only that success flag; getVerifyImage returns the response body instead. The static nativeApi
 * is the one last passed to getInstance, so getInstance must run before any call.
 */
package koal.pkilib.api.service;

import android.text.TextUtils;

import koal.pkilib.api.NativeAPI;
import koal.pkilib.api.PkiRequest;
import koal.pkilib.api.PkiResponse;
import koal.pkilib.api.enums.MSG_CERTQXJ;

import org.json.JSONException;
import org.json.JSONObject;

public class CertHelpService{
    private static final String TAG = CertHelpService.class.getSimpleName();
    /**
     * Static and overwritten by every getInstance call, so all users of the singleton share
     * whichever NativeAPI was passed last.
     */
    private static NativeAPI nativeApi;
    /**
     * Service number passed as the first argument of requestSync.
     */
    private final int CERTHELPER_SERVICE = 5;

    public static class SingletonInstance {
        private static CertHelpService INSTANCE = new CertHelpService();

        private SingletonInstance() {
        }
    }

    private CertHelpService() {
    }

    public static CertHelpService getInstance(NativeAPI api) {
        nativeApi = api;
        return CertHelpService.SingletonInstance.INSTANCE;
    }

    /**
     * Uses a fixed header: reqid 1, version 1 and the same extend value as the other services. A
     * null or empty body leaves jsonBody unset. requestSync fills the response, which is then
     * marked with requestSync's boolean result.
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
        boolean result = nativeApi.requestSync(CERTHELPER_SERVICE, request, response);
        response.setSuccess(result);
        return response;
    }

    public boolean certIssue() {
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_ISSURECERT.getType(), null);
        return response.isSuccess();
    }

    public boolean certRevocation() {
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_INVOKECERT.getType(), null);
        return response.isSuccess();
    }

    public boolean certUpdate() {
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_UPDATECERT.getType(), null);
        return response.isSuccess();
    }

    /**
     * Sends {"data":{"phone_num":phoneNum}}. The response jsonBody is returned whether or not
     * requestSync succeeded.
     */
    public String getVerifyImage(String phoneNum) {
        JSONObject data = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("phone_num", phoneNum);
            data.put("data",subObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_GETPICTURECODE.getType(), data.toString());
        return response.getJsonBody();
    }

    /**
     * Puts user, pwd and pic_code inside "data" and returns only the success flag.
     */
    public boolean loginByPwd(String telPhone, String password, String pictureCode) {
        JSONObject data = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("user",telPhone);
            subObject.put("pwd",password);
            subObject.put("pic_code",pictureCode);
            data.put("data",subObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_USERPWDLOGIN.getType(), data.toString());
        return response.isSuccess();
    }

    /**
     * Puts phone_num and sms_code inside "data".
     */
    public boolean loginBySms(String telPhone, String smsCode) {
        JSONObject data = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("phone_num",telPhone);
            subObject.put("sms_code",smsCode);
            data.put("data",subObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_USERSMSLOGIN.getType(), data.toString());
        return response.isSuccess();
    }


    public boolean registerDevice() {
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_REGISTEDEVICE.getType(), null);
        return response.isSuccess();
    }

    public boolean sendSms(String phoneNum) {
        JSONObject data = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("is_third_app_login","");
            // The ""+ prefix turns a null phoneNum into the string "null". JSONObject.put would
            // remove the key for a null value, so this keeps the key present.
            subObject.put("phone_num",""+phoneNum);
            subObject.put("real_name","");
            // user_auth_type is always "01"; is_third_app_login and real_name are sent as empty
            // strings.
            subObject.put("user_auth_type","01");
            data.put("data",subObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_GETSMSCODE.getType(), data.toString());
        return response.isSuccess();
    }

    public boolean terminalRegister() {
        PkiResponse response = request(MSG_CERTQXJ.MSG_CERTQXJ_REGISTETERMINAL.getType(), null);
        return response.isSuccess();
    }

}
