/*
 * Declares the certificate operations a WebView JavaScript bridge can call: setup, listing,
 * issuance, PFX import, revocation, login by certificate or password, logout, device activation,
 * and signing or verifying data and messages. Every method returns void and takes responseCallback
 * last, so results go back through that callback, not a return value.
 */
package torrirex;

import com.zentafen.sdk.view.jsbridge.WVJBWebView;

/**
 * webview 调用证书方面的接口.
 */
public interface WebViewCertBridge {
    void authInit(WVJBWebView.c responseCallback);

    void initCertHelper(String json, final String url, final String dsCertId, final String accountCertId, WVJBWebView.c responseCallback);

    void initConfigServer(String isUseConfigServer, WVJBWebView.c responseCallback);

    void getCertList(WVJBWebView.c responseCallback);

    void certIssuer(String deviceId, String ip, String pIP, WVJBWebView.c responseCallback);

    void loginByCert(String password, final WVJBWebView.c responseCallback);

    void loginByPwd(String ds_cert_path, String linkIP, final String pIp, String json, WVJBWebView.c responseCallback);

    void importPfxCert(String b64File, final String certPsd, final WVJBWebView.c responseCallback);

    void activeDevice(String json, final String pIp, String flag, WVJBWebView.c responseCallback);

    /**
     * Takes the data to sign as raw bytes, unlike signMessage, which takes a String.
     */
    void signData(String dsCertId, byte[] notSignData, final String ds_cert_path, final String password, WVJBWebView.c responseCallback);

    void revokeCert(String certType, String deviceId, final String pIp, WVJBWebView.c responseCallback);

    void logout(WVJBWebView.c responseCallback);

    void signMessage(String appID, String deviceID, String message, int port, WVJBWebView.c responseCallback);

    void verifyMessage(String message, String signedMessage, WVJBWebView.c responseCallback);

    void verifyData(String data, String signedData, WVJBWebView.c responseCallback);
}
