/*
 * Login screen built on the base login activity. It swaps in a custom password panel for
 * password-type logins, and once the base flow yields a login ticket it runs a second login
 * against an IM server. handleOtherEvent fetches an RSA key and hands it to loginIm. loginIm
 * encrypts the username and password that NmLoginByPwdFragment keeps in UserSession, posts the
 * server's answer with the ticket on EventBus, then finishes. A static instance reference and the
 * EventBus registration both live from onCreate to onDestroy.
 */
package com.dream.ngm_municipality.koal.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.http.OkhttpManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dream.ngm_municipality.koal.utils.Api;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.activity.login.KLoginActivity;
import com.drabevel.uikit.fragment.KLoginBaseFragment;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.AesUtils;
import torrirex.EventMessage;
import torrirex.JsonUtils;
import torrirex.KoalConstants;
import torrirex.LogUtils;
import torrirex.LoginTicket;
import torrirex.RsaUtils;
import torrirex.SpUtils;
import torrirex.StringUtils;
import torrirex.ToastUtils;
import torrirex.UserSession;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KocalCaLoginActivity extends KLoginActivity {


    String TAG = KocalCaLoginActivity.class.getName();
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no screen is
     * alive and callers must check for that.
     */
    private static KocalCaLoginActivity sActivity;

    public static KocalCaLoginActivity getInstance() {
        return sActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage msg) {


    }

    @Override
    public KLoginBaseFragment   handleFragment(String authnType) {
        // This is a prefix match: any authn type whose string begins with the PWD type's string
        // gets the custom panel, and every other type falls through to the base choice.
        if (authnType.startsWith(AuthnType.PWD.getType())) {
            // 自定义一个帐号密码登录面板
            return new NmLoginByPwdFragment(authnType);
        }
        return super.handleFragment(authnType);

    }


    /**
     * Two-step chain: fetch the RSA key, then call loginIm. Every failure here hides the dialog
     * and shows a toast; only the success path leaves the dialog open for loginIm to close. Once
     * the screen is finishing, a late answer is dropped.
     */
    @Override
    public void handleOtherEvent(LoginTicket loginTicket, LoadingDialog dialog) {
        OkhttpManager.INSTANCE.setTimeOut(KoalConstants.KOAL_IM_URL_TIMEOUT, KoalConstants.KOAL_IM_URL_TIMEOUT, KoalConstants.KOAL_IM_URL_TIMEOUT);
        Api.INSTANCE.getRsaPublic(KoalConstants.KOAL_IM_RSA_URL, response -> {
            // Left by back while the key was on its way: the login is not carried on.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (StringUtils.isNotNullAndEmpty(response)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // A missing "result" field reads as false and takes the failure branch below.
                    boolean result = JsonUtils.getBoolean(jsonObject, "result", false);
                    if (result){
                        JSONObject data = JSON.parseObject(JsonUtils.getString(jsonObject, "data", ""));
                        String publicKey = JsonUtils.getString(data, "publicKey", "");
                        String RSAKeyType = JsonUtils.getString(data, "RSAKeyType", "");


            if (StringUtils.isNotNullAndEmpty(publicKey)) {
                loginIm(dialog, loginTicket, publicKey, RSAKeyType);

            } else {
                hideDelayShow(dialog);
                ToastUtils.showToastOnUIThread(context, "密钥为空");
            }

                    }else {
                        hideDelayShow(dialog);
                        ToastUtils.showToastOnUIThread(context, "接口请求失败");
                    }

                } catch (Exception e) {
                    hideDelayShow(dialog);
                    ToastUtils.showToastOnUIThread(context, e.getMessage());
                }
            } else {

                hideDelayShow(dialog);
                ToastUtils.showToastOnUIThread(context, "获取Rsa失败");

            }
        });
    }

    /**
     * The guard means a null dialog or one already hidden is left alone, so any failure path may
     * call this without checking first.
     */
    public void hideDelayShow(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.hideDelayShow();
        }
    }

    /**
     * Credentials come from UserSession, not from the ticket; the ticket is only attached to the
     * server's reply. RSAKeyType must not be null, since equals is called on it.
     */
    public void loginIm(LoadingDialog dialog, LoginTicket loginTicket, String publicKey, String RSAKeyType) {
        String encodeUserName = "";
        String encodePassword = "";
        HashMap<String, String> paramsMap = new HashMap();
        LogUtils.e(TAG, " currentUserName : " + UserSession.getInstance().currentUserName);

        // Case-sensitive test: any other value, including an empty type, means the server handed
        // out a private key.
        if (RSAKeyType.equals("public")) {
            encodeUserName = RsaUtils.INSTANCE.encryptByPublicKey(UserSession.getInstance().currentUserName, publicKey);
             encodePassword = RsaUtils.INSTANCE.encryptByPublicKey(UserSession.getInstance().currentPassword, publicKey);
        } else {
            //用私钥的公钥部分加密，私钥持有者才能解密
               String rsaPublicKey = RsaUtils.INSTANCE.publicKeyOf(publicKey);
               encodeUserName = RsaUtils.INSTANCE.encryptByPublicKey(UserSession.getInstance().currentUserName, rsaPublicKey);
                 encodePassword = RsaUtils.INSTANCE.encryptByPublicKey(UserSession.getInstance().currentPassword, rsaPublicKey);

        }


        // An empty or null result from either encryption stops here: the dialog is hidden, a toast
        // is shown and no login request is sent.
        if (StringUtils.isNotNullAndEmpty(encodeUserName) && StringUtils.isNotNullAndEmpty(encodePassword)) {
            // Both encrypted values go out with the same "RXX:" prefix in front of the ciphertext.
            paramsMap.put("username", "RXX:" + encodeUserName);
            paramsMap.put("password", "RXX:" + encodePassword);
            LogUtils.e(TAG, "loginIm encrypt success");
        } else {

            hideDelayShow(dialog);
            ToastUtils.showToastOnUIThread(context, "加密失败");
            return;
        }

        Api.INSTANCE.loginIm(KoalConstants.KOAL_IM_LOGIN_URL, paramsMap, response -> {
            // Left by back while the login was on its way: nothing is posted or shown.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The dialog is hidden before the reply is examined, so every outcome past this point
            // leaves it closed.
            hideDelayShow(dialog);
            if (StringUtils.isNotNullAndEmpty(response)) {
                String ticket = loginTicket.getTicket();

                try {
                    JSONObject jsonObject = JSON.parseObject(response);

                    boolean result = JsonUtils.getBoolean(jsonObject, "result", false);
                    String message = JsonUtils.getString(jsonObject, "message", "");
                    if (result) {
                        LogUtils.e(TAG, "loginIm  onSuccess");

                        // With remember-password on, the AES-encrypted password is stored under
                        // this key, which NmLoginByPwdFragment decrypts to refill the field. With
                        // it off, the key is emptied.
                        if (UserSession.getInstance().koalCaRemberPasseord) {
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", AesUtils.encrypt(UserSession.getInstance().currentPassword));
                        } else {
                            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "");

                        }
                        // The ticket is added as "koalTicket" to the server's own reply object,
                        // and the whole object is posted as JSON text before the screen closes.
                        jsonObject.put("koalTicket", ticket);
                        EventBus.getDefault().post(new EventMessage("KOAL_IM_LOGIN_DATA", jsonObject.toJSONString()));
                        finish();
                    } else {

                        // A false result shows the server's message, or an empty toast if the
                        // reply had none.
                        ToastUtils.showToastOnUIThread(context, message);

                    }
                } catch (Exception e) {
                    // If the reply cannot be parsed, the raw response text is shown instead.
                    ToastUtils.showToastOnUIThread(context, response);
                }

            } else {
                ToastUtils.showToastOnUIThread(context, "登入失败");
            }
        });

    }


    /**
     * Set in onCreate and nulled in onDestroy. The network callbacks return on isFinishing or
     * isDestroyed before they reach it.
     */
    Context context;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;

        context = this;
        EventBus.getDefault().register(this);


        //处理登录界面返回键
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Closes a live VPNSettingActivity through its static accessor, then posts
                // ACTIVITY_ON_BACK_PRESSED with this class name as payload before finishing.
                if (VPNSettingActivity.getInstance() != null) {
                    VPNSettingActivity.getInstance().finish();

                }


                EventBus.getDefault().post(new EventMessage("ACTIVITY_ON_BACK_PRESSED", "KocalCaLoginActivity"));

                finish();
            }
        });
    }




    @Override
    public void onDestroy() {
        // Clearing the static reference first makes getInstance return null for the rest of
        // teardown.
        sActivity = null;
        context = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();


    }
}
