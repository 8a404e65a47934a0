/*
 * Exposes certificate operations and unified-authentication operations to JavaScript in a
 * KoalWebview through named bridge handlers. The two register methods bind each handler name to a
 * handle method, which logs the call, reads the payload with parseJson where needed and queues the
 * matching Now method on ThreadUtils' background thread. Each Now method passes the extracted
 * values and the unchanged response callback to the WebViewCertBridge built in the constructor, so
 * replies to JavaScript come from that service and not from this class. No handler exists until
 * registerCertFunc or registerUiasFunc has been called.
 */
package torrirex;

import android.content.Context;

import com.zentafen.sdk.view.KoalWebview;
import com.zentafen.sdk.view.jsbridge.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCertBridge {
    private final KoalWebview webview;
    /**
     * Built once per bridge from the context and the core; every certificate and login operation
     * in this class is forwarded to it.
     */
    private final WebViewCertBridge sdkService;
    private Context context;

    public JsCertBridge(Context context, KoalWebview webView, DrabeVelCore sdkCore) {
        this.context = context;
        this.webview = webView;
        sdkService = new WebViewCertBridgeImpl(context, sdkCore);
    }

    /**
     * Reads all four connection values before switching threads, so the background task only
     * captures strings. A key missing from the payload arrives as an empty string from optString.
     */
    private void handleInitCertHelper(Object data,
                                      WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "initCertHelper data:" + data);
        JSONObject object = parseJson(data);
        final String userId = object.optString("userId");
        final String cdsUrl = object.optString("cdsUrl");
        final String sksUrl = object.optString("sksUrl");
        final String publicIP = object.optString("publicIP");

        ThreadUtils.runInBackGroundThread(
                () -> initCertHelperNow(userId, cdsUrl, sksUrl, publicIP, responseCallback));
    }

    private void handleImportPfxCert(Object data,
                                     WVJBWebView.c responseCallback) {

        // Logs only the method name, so the payload holding the password is not written to the
        // log.
        LogUtils.i("JsSdkHelper", "importPfxCert called");
        JSONObject object = parseJson(data);
        final String certPath = object.optString("certPath");
        final String pwd = object.optString("pwd");

        ThreadUtils.runInBackGroundThread(
                () -> importPfxCertNow(certPath, pwd, responseCallback));
    }

    private void handleCertIssuer(Object data,
                                  WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "certIssuer called");
        JSONObject object = parseJson(data);
        final String userName = object.optString("userName");
        final String pwd = object.optString("pwd");
        final String userPin = object.optString("pin");

        ThreadUtils.runInBackGroundThread(() -> certIssuerNow(userName, pwd, userPin, responseCallback));
    }

    private void handleActiveCert(Object data,
                                  WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "activeCert data:" + data);
        // Passes the raw payload on; activeCertNow parses it on the background thread instead of
        // here.
        ThreadUtils.runInBackGroundThread(() -> activeCertNow(data, responseCallback));
    }

    private void handleRevokeCert(Object data,
                                  WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "revokeCert called");
        JSONObject object = parseJson(data);
        final String userName = object.optString("userName");
        final String pwd = object.optString("pwd");
        final String userCertCid = object.optString("certCid");

        ThreadUtils.runInBackGroundThread(() -> revokeCertNow(userName, pwd, userCertCid, responseCallback));
    }

    private void handleGetCertList(Object data,
                                   WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "getCertList data:" + data);
        // The payload is only logged; listing certificates needs nothing but the callback.
        ThreadUtils.runInBackGroundThread(() -> getCertListNow(responseCallback));
    }

    private void handleInitConfigServer(Object data,
                                        WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "initConfigServer data:" + data);
        JSONObject object = parseJson(data);
        final String url = object.optString("url");
        ThreadUtils.runInBackGroundThread(() -> initConfigServerNow(url, responseCallback));
    }

    private void handleAuthInit(Object data,
                                WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "authInit data:" + data);
        ThreadUtils.runInBackGroundThread(() -> authInitNow(responseCallback));
    }

    private void handleLoginByPwd(Object data,
                                  WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "loginByPwd called");
        JSONObject object = parseJson(data);
        final String authnTypeInstanceId = object.optString("authnTypeInstanceId");
        final String userName = object.optString("userName");
        final String passWord = object.optString("passWord");
        final String verifyCode = object.optString("verifyCode");

        ThreadUtils.runInBackGroundThread(() -> loginByPwdNow(authnTypeInstanceId, userName,
                passWord, verifyCode, responseCallback));
    }

    private void handleLoginByCert(Object data,
                                   WVJBWebView.c responseCallback) {

        LogUtils.i("JsSdkHelper", "loginByCert called");
        // The JSON key pin is read into userName, and loginByCertNow receives that value as its
        // pin argument.
        final String userName = parseJson(data).optString("pin");
        ThreadUtils.runInBackGroundThread(() -> loginByCertNow(userName, responseCallback));

    }

    private void handleLogout(Object data, WVJBWebView.c resultCallback) {
        LogUtils.i("JsSdkHelper", "logout data:" + data);
        ThreadUtils.runInBackGroundThread(() -> logoutNow(resultCallback));
    }

    /**
     * Like activeCert, the signing and verification handlers leave all parsing to their Now method
     * on the background thread.
     */
    private void handleSignData(Object data, WVJBWebView.c resultCallback) {
        LogUtils.i("JsSdkHelper", "signData called");
        ThreadUtils.runInBackGroundThread(() -> signDataNow(data, resultCallback));
    }

    private void handleVerifyData(Object data, WVJBWebView.c resultCallback) {
        LogUtils.i("JsSdkHelper", "verifyData data:" + data);
        ThreadUtils.runInBackGroundThread(() -> verifyDataNow(data, resultCallback));
    }

    private void handleSignMessage(Object data, WVJBWebView.c resultCallback) {
        LogUtils.i("JsSdkHelper", "signMessage called");
        ThreadUtils.runInBackGroundThread(() -> signMessageNow(data, resultCallback));
    }

    private void handleVerifyMessage(Object data, WVJBWebView.c resultCallback) {
        LogUtils.i("JsSdkHelper", "verifyMessage data:" + data);
        ThreadUtils.runInBackGroundThread(() -> verifyMessageNow(data, resultCallback));
    }

    /**
     * Turns a bridge payload into a JSONObject. A String is parsed, and a JSONObject is returned
     * as it is. Null, any other type or malformed JSON yields an empty object. Callers never get
     * null, and optString on an empty object returns an empty string for every key; for example, a
     * payload of abc leaves both certPath and pwd empty.
     */
    private JSONObject parseJson(Object dataO) {
        JSONObject object = new JSONObject();
        if (dataO instanceof String) {
            try {
                object = new JSONObject((String) dataO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (dataO instanceof JSONObject) {
            object = (JSONObject) dataO;
        }
        return object;
    }

    /**
     * 注册证书相关方法
     */
    public void registerCertFunc() {
        // 初始化证书
        webview.registerHandler("initCertHelper", (data, callback) -> handleInitCertHelper(data, callback));
        // 导入pfx证书
        webview.registerHandler("importPfxCert", (data, callback) -> handleImportPfxCert(data, callback));
        // 证书下载
        webview.registerHandler("certIssuer", (data, callback) -> handleCertIssuer(data, callback));
        // 吊销证书
        webview.registerHandler("revokeCert", (data, callback) -> handleRevokeCert(data, callback));
        // 获取证书列表
        webview.registerHandler("getCertList", (data, callback) -> handleGetCertList(data, callback));
        // 激活证书
        webview.registerHandler("activeCert", (data, callback) -> handleActiveCert(data, callback));
        // 使用证书给数据签名
        webview.registerHandler("signData", (data, callback) -> handleSignData(data, callback));
        // 验证数字签名
        webview.registerHandler("verifyData", (data, callback) -> handleVerifyData(data, callback));
        // 使用证书给消息签名
        webview.registerHandler("signMessage", (data, callback) -> handleSignMessage(data, callback));
        // 验证带原文消息
        webview.registerHandler("verifyMessage", (data, callback) -> handleVerifyMessage(data, callback));
    }

    /**
     * 注册统一身份认证相关方法
     */
    public void registerUiasFunc() {
        // 初始化配置服务器
        webview.registerHandler("initConfigServer", (data, callback) -> handleInitConfigServer(data, callback));
        // 服务端初始化
        webview.registerHandler("authInit", (data, callback) -> handleAuthInit(data, callback));
        // 口令登录
        webview.registerHandler("loginByPwd", (data, callback) -> handleLoginByPwd(data, callback));
        // 证书登录
        webview.registerHandler("loginByCert", (data, callback) -> handleLoginByCert(data, callback));
        // 登出
        webview.registerHandler("logout", (data, callback) -> handleLogout(data, callback));
    }

    /**
     * Installs the given catch-all for handler names that were never registered; a null handler
     * installs handleUnknownMethod instead.
     */
    public void registerUnknownHandler(WVJBWebView.b handler) {
        if (handler != null) {
            webview.registerUnknownHandler(handler);
        } else {
            // 注册默认处理程序
            webview.registerUnknownHandler((data, callback) -> handleUnknownMethod(data, callback));
        }
    }

    /**
     * Calls the JavaScript-side handler named testJavascriptHandler with param, and the reply goes
     * to responseCallback.
     */
    public void testJavascriptHandler(String param, WVJBWebView.c responseCallback) {
        LogUtils.i("JsSdkHelper", "testJavascriptHandler param:" + param);
        webview.callHandler("testJavascriptHandler", param, responseCallback);
    }

    private static void handleUnknownMethod(Object data, WVJBWebView.c responseCallback) {
        // Casts data to ResponseData with no type check, so any other payload type throws
        // ClassCastException here. The reply carries code -1 and a message built from the name
        // field.
        ResponseData responseData = (ResponseData) data;
        responseCallback.callback("{\"code\": -1, \"msg\":\"" + responseData.name + "方法不支持\"}");
    }

    private void initCertHelperNow(final String userId, final String cdsUrl, final String sksUrl,
                                   final String publicIP, WVJBWebView.c responseCallback) {
        sdkService.initCertHelper(userId, cdsUrl, sksUrl, publicIP, responseCallback);
    }

    private void importPfxCertNow(final String certPath, final String pwd, WVJBWebView.c responseCallback) {
        sdkService.importPfxCert(certPath, pwd, responseCallback);
    }

    private void certIssuerNow(final String userName, final String pwd, final String userPin,
                               WVJBWebView.c responseCallback) {
        sdkService.certIssuer(userName, pwd, userPin, responseCallback);
    }

    /**
     * 激活证书
     *
     * @param data           参数
     * @param responseCallback 回调方法
     */
    private void activeCertNow(Object data, WVJBWebView.c responseCallback) {
        JSONObject object = parseJson(data);
        // The payload key certType feeds the pin argument, appName feeds userCertCid and
        // containerName feeds userName. They reach activeDevice in that order.
        final String pin = object.optString("certType");
        final String userCertCid = object.optString("appName");
        final String userName = object.optString("containerName");
        sdkService.activeDevice(pin, userCertCid, userName, responseCallback);
    }

    private void revokeCertNow(final String userName, final String pwd, final String userCertCid,
                               WVJBWebView.c responseCallback) {
        sdkService.revokeCert(userName, pwd, userCertCid, responseCallback);
    }

    private void getCertListNow(WVJBWebView.c responseCallback) {
        sdkService.getCertList(responseCallback);
    }

    /**
     * 初始化配置服务器
     *
     * @param url            服务地址
     * @param responseCallback 回调方法
     */
    private void initConfigServerNow(String url, WVJBWebView.c responseCallback) {
        sdkService.initConfigServer(url, responseCallback);
    }

    /**
     * UIAS服务端初始化
     *
     * @param responseCallback 回调方法
     */
    private void authInitNow(WVJBWebView.c responseCallback) {
        sdkService.authInit(responseCallback);
    }

    /**
     * 口令登录
     *
     * @param authnTypeInstanceId 登录方式
     * @param userName            账号
     * @param passWord            密码
     * @param verifyCode          验证码
     * @param responseCallback    回调方法
     */
    private void loginByPwdNow(String authnTypeInstanceId, String userName, String passWord,
                               String verifyCode, WVJBWebView.c responseCallback) {
        sdkService.loginByPwd(authnTypeInstanceId, userName, passWord, verifyCode, responseCallback);
    }

    /**
     * 证书登录
     *
     * @param pin             PIN码
     * @param responseCallback 回调方法
     */
    private void loginByCertNow(final String pin, WVJBWebView.c responseCallback) {
        sdkService.loginByCert(pin, responseCallback);
    }

    /**
     * 登出
     *
     * @param responseCallback 回调方法
     */
    private void logoutNow(WVJBWebView.c responseCallback) {
        sdkService.logout(responseCallback);
    }

    /**
     * 数据签名
     *
     * @param data           报文
     * @param responseCallback 回调方法
     */
    private void signDataNow(Object data, WVJBWebView.c responseCallback) {
        JSONObject object = parseJson(data);
        final String pin = object.optString("pin");
        // source defaults to an empty string, so a missing field signs an empty byte array.
        final String sourceStr = object.optString("source", "");
        // type stays a string and defaults to 2 when it is absent; the service decides what the
        // value means.
        final String isDetached = object.optString("type", "2");
        // getBytes uses the platform default charset; for example, the text ab becomes the two
        // bytes 0x61 and 0x62.
        byte[] source = sourceStr.getBytes();
        // A missing mdType is passed on as an empty string.
        final String digestAlgName = object.optString("mdType");
        sdkService.signData(pin, source, isDetached, digestAlgName, responseCallback);
    }

    /**
     * 数据验签
     *
     * @param data           报文
     * @param responseCallback 回调方法
     */
    private void verifyDataNow(Object data, WVJBWebView.c responseCallback) {
        JSONObject object = parseJson(data);
        final String sourceStr = object.optString("source", "");
        final String signBase64 = object.optString("signBase64");
        // The source text is turned into bytes and given to BitmapUtils.encodeToString with the
        // Base64.DEFAULT flag before verification, while signBase64 is passed through unchanged.
        String source = BitmapUtils.encodeToString(sourceStr.getBytes(), android.util.Base64.DEFAULT);
        sdkService.verifyData(source, signBase64, responseCallback);
    }

    /**
     * 消息签名
     *
     * @param data           报文
     * @param responseCallback 回调方法
     */
    private void signMessageNow(Object data, WVJBWebView.c responseCallback) {
        JSONObject object = parseJson(data);
        final String pin = object.optString("pin");
        final String sourceStr = object.optString("source", "");
        // sourceEncode is the same string as sourceStr; unlike the two verify methods, no encoding
        // is applied to it.
        String sourceEncode = sourceStr;
        // optBoolean gives false when isSm2 is missing, so SHA1 is the default digest name, and
        // true selects SM3.
        boolean isSm2 = object.optBoolean("isSm2");
        // attached defaults to 0 and is passed through as an int.
        int attached = object.optInt("attached", 0);
        sdkService.signMessage(pin, sourceEncode, isSm2 ? "SM3" : "SHA1", attached, responseCallback);
    }

    /**
     * 消息验签
     *
     * @param data           报文
     * @param responseCallback 回调方法
     */
    private void verifyMessageNow(Object data, WVJBWebView.c responseCallback) {
        JSONObject object = parseJson(data);
        final String sourceStr = object.optString("source", "");
        final String signBase64 = object.optString("signBase64");
        // Handles the source the same way as verifyDataNow: it is encoded through BitmapUtils with
        // Base64.DEFAULT, and the signature is passed on as received.
        String source = BitmapUtils.encodeToString(sourceStr.getBytes(), android.util.Base64.DEFAULT);
        sdkService.verifyMessage(source, signBase64, responseCallback);
    }
}
