/*
 * Login and account-identity calls. Password login intercepts the server reply to record the
 * session in UserConstants and in SpHelper storage before the caller sees it; the other calls pass
 * the caller's callback straight through.
 */
package cn.jalroren.axchat.im;

import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.AccessTokenInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONObject;

import torrirex.DdHttpClient;
import torrirex.SpHelper;
import torrirex.ResponseCallback;

import java.util.concurrent.ConcurrentHashMap;

public class LoginClient {
    public static void getCurrentUserInfo(ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + "/api/getCurrentUserInfo",
                responseCallback
        );
    }

    /**
     * username and password go into a ConcurrentHashMap, so either being null throws
     * NullPointerException before the request.
     */
    public static void login(String username, String password, ResponseCallback<JSONObject> responseCallback) {
        DdHttpClient.post(DdHttpClient.getImServer() + "/login",
                new ConcurrentHashMap<String, String>() {{
                    put("username", username);
                    put("password", password);
                }}, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The static fields are set before the SpHelper writes and before
                        // responseCallback.onSuccess, so by the time the caller's success handler
                        // runs, the token, user info and account number are already available.
                        AccessTokenInfo accessTokenInfo = json.toJavaObject(AccessTokenInfo.class);
                        UserConstants.USER_INFO = accessTokenInfo.getUserInfo();
                        UserConstants.TOKEN = accessTokenInfo.getAccessToken().getAccess_token();
                        UserConstants.ACCOUNT_NUM = username;
                        // The persisted token is read back through UserConstants.getToken() after
                        // TOKEN has just been assigned above.
                        SpHelper.putString("access_token", UserConstants.getToken());
                        SpHelper.putString("account_num", username);
                        responseCallback.onSuccess(json);
                    }

                    @Override
                    public void onFail(DDOkHttpException e) {
                        // Failures are forwarded as they are and leave UserConstants and the
                        // stored values untouched.
                        responseCallback.onFail(e);
                    }
                });
    }

    public static void qrcodeLogin(String qrcodeId, String userId, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qrcodeId", qrcodeId);
        jsonObject.put("userId", userId);
        DdHttpClient.post(DdHttpClient.getImServer() + "/qrcodeAuth", (Object) jsonObject,
                responseCallback
        );
    }

    public static void scanQrcode(String qrcodeId, ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qrcodeId", qrcodeId);
        DdHttpClient.get(DdHttpClient.getImServer() + "/scanQrcode", jsonObject,
                responseCallback
        );
    }
}
