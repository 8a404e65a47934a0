/*
 * Relays a web page's certificate and sign-on requests to the core and turns each outcome into a
 * JSON string passed to the page's callback. Sign-on calls go to the core or its KZTUias manager.
 * Certificate list, issuing and revoking go through the core's certificate helper, which is
 * fetched fresh on each call. Logout is the one call answered later, when the core reports back.
 */
package torrirex;

import android.content.Context;

import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.view.jsbridge.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web page's certificate and sign-on calls, run on the SDK's core (DrabeVelCore) and its
 * certificate helper; each answers {"code", "msg", "data"} through the callback. Calls the core
 * has no counterpart for answer code -1. Used by JsCertBridge.
 */
public class WebViewCertBridgeImpl implements WebViewCertBridge {
    private final Context context;
    private final DrabeVelCore core;

    public WebViewCertBridgeImpl(Context context, DrabeVelCore core) {
        this.context = context;
        this.core = core;
    }

    /**
     * Builds the reply text. A null msg becomes an empty string and null data becomes JSON null,
     * while other data is sent as its String.valueOf text. For example, toJson("0", null, true)
     * gives code "0", msg "" and data as the string "true", not a JSON boolean.
     */
    static String toJson(String code, String msg, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg == null ? "" : msg);
            json.put("data", data == null ? JSONObject.NULL : String.valueOf(data));
        } catch (JSONException ignored) {
            // the keys so far
        }
        return json.toString();
    }

    /**
     * Copies the core's ApiResult into the reply: its code as code, its error text as msg and its
     * result as data.
     */
    private static void answer(ApiResult result, WVJBWebView.c callback) {
        callback.callback(toJson(result.getCode(), result.getError(), result.getResult()));
    }

    /**
     * The page sees the name passed here followed by a fixed suffix, so the name in the message is
     * whatever the caller supplies.
     */
    private static void unsupported(String name, WVJBWebView.c callback) {
        callback.callback(toJson("-1", name + "方法不支持", null));
    }

    /**
     * Returns the core's certificate helper. When the core has none, it first answers the page
     * with code -1 and a set-up message and then returns null. Callers must then send nothing
     * more, or the page would get a second reply.
     */
    private CertHelper certHelper(WVJBWebView.c callback) {
        CertHelper helper = core.getCertHelper();
        if (helper == null) {
            callback.callback(toJson("-1", "证书管理未初始化，请联系管理员", null));
        }
        return helper;
    }

    @Override
    public void authInit(WVJBWebView.c responseCallback) {
        answer(core.getKZTUiasMgr().authInit(), responseCallback);
    }

    @Override
    public void initCertHelper(String json, String url, String dsCertId, String accountCertId, WVJBWebView.c responseCallback) {
        answer(core.initCertHelper(json), responseCallback);
    }

    @Override
    public void initConfigServer(String isUseConfigServer, WVJBWebView.c responseCallback) {
        answer(core.initConfigServer(isUseConfigServer), responseCallback);
    }

    @Override
    public void getCertList(WVJBWebView.c responseCallback) {
        // The null check keeps this call from answering twice, since certHelper has already
        // answered when no helper exists.
        CertHelper helper = certHelper(responseCallback);
        if (helper != null) {
            answer(helper.getServerCertList(null), responseCallback);
        }
    }

    @Override
    public void certIssuer(String deviceId, String ip, String pIP, WVJBWebView.c responseCallback) {
        CertHelper helper = certHelper(responseCallback);
        if (helper != null) {
            answer(helper.certIssuer(deviceId, ip, pIP), responseCallback);
        }
    }

    @Override
    public void loginByCert(String password, WVJBWebView.c responseCallback) {
        answer(core.loginByCert(password, false), responseCallback);
    }

    @Override
    public void loginByPwd(String ds_cert_path, String linkIP, String pIp, String json, WVJBWebView.c responseCallback) {
        answer(core.getKZTUiasMgr().loginByPwd(ds_cert_path, linkIP, pIp, json), responseCallback);
    }

    @Override
    public void importPfxCert(String b64File, String certPsd, WVJBWebView.c responseCallback) {
        unsupported("importPfxCert", responseCallback);
    }

    @Override
    public void activeDevice(String json, String pIp, String flag, WVJBWebView.c responseCallback) {
        unsupported("activeCert", responseCallback);
    }

    @Override
    public void signData(String dsCertId, byte[] notSignData, String ds_cert_path, String password, WVJBWebView.c responseCallback) {
        unsupported("signData", responseCallback);
    }

    @Override
    public void revokeCert(String certType, String deviceId, String pIp, WVJBWebView.c responseCallback) {
        CertHelper helper = certHelper(responseCallback);
        if (helper != null) {
            answer(helper.certRevoke(certType, deviceId, pIp), responseCallback);
        }
    }

    @Override
    public void logout(WVJBWebView.c responseCallback) {
        // Unlike the other calls, the reply waits for the core's callback. Success sends code "0"
        // with the Boolean as data text. Failure sends the first callback argument as code and the
        // second as msg.
        core.logout(new KztCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                responseCallback.callback(toJson("0", "", res));
            }

            @Override
            public void onFail(String msg, String exception) {
                responseCallback.callback(toJson(msg, exception, null));
            }
        });
    }

    @Override
    public void signMessage(String appID, String deviceID, String message, int port, WVJBWebView.c responseCallback) {
        unsupported("signMessage", responseCallback);
    }

    @Override
    public void verifyMessage(String message, String signedMessage, WVJBWebView.c responseCallback) {
        unsupported("verifyMessage", responseCallback);
    }

    @Override
    public void verifyData(String data, String signedData, WVJBWebView.c responseCallback) {
        unsupported("verifyData", responseCallback);
    }
}
