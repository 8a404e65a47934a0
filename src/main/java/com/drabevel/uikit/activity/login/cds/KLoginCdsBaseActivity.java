/*
 * Shared base for the certificate login screens. initView reads the team config and the
 * "actionTypeKey" intent extra to pick an action, which defaults to ISSUER. It binds the views and
 * adapts the title, button text and PIN fields to that action. initData gets the SDK facade and
 * cert helper and sets the logo, reading teamConfig, so initView must run first. After a subclass
 * login succeeds, handleEventType moves to the UI thread to make sure a loading dialog is up, then
 * runs performCertAction on a background thread. handleResult posts showCertResult back to the UI
 * thread, which finishes with RESULT_OK on success.
 */
package com.drabevel.uikit.activity.login.cds;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.bean.KCertStatus;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.CertHelper;
import torrirex.UikitLog;
import torrirex.DrabeVelFacade;
import torrirex.PkiConfig;
import torrirex.ApiResult;
import torrirex.SsoLoginImpl;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public abstract class KLoginCdsBaseActivity extends KBaseActivity {

    /**
     * Set in initData from SsoLoginImpl.getInstance().
     */
    protected DrabeVelFacade kztUikitSdk;
    /**
     * Set in initData; the SMS subclass replaces it in requestMobileCode.
     */
    protected CertHelper certHelperApi;

    protected LinearLayoutCompat llRoot;
    // app logo
    protected ImageView ivLogo;
    // label
    protected TextView tvLabel;

    // 用户名
    protected TextView tvUserName;
    protected EditText etUsername;

    // 验证码
    protected TextView tvVerifyCode;
    protected EditText etVerifyCode;

    protected EditText etPin;
    protected EditText etConfirmPin;

    protected TextView tvPin;
    protected TextView tvConfirmPin;

    protected Button btnVerifyCode;
    protected Button btnLogin;

    /**
     * Loaded in initView. initData and the subclasses read it, so initView must run before them.
     */
    protected TeamConfig teamConfig;

    /**
     * Constant names are the accepted values of the "actionTypeKey" extra, which initView parses
     * with valueOf.
     */
    public enum ACTION_TYPE {
        // 默认的签发证书
        ISSUER,
        // 重置PIN码
        RESET_PIN,
        // 更新证书
        UPDATE,
        // 废除证书
        REVOKE
    }

    /**
     * Stays ISSUER when the extra is missing or empty.
     */
    protected ACTION_TYPE actionType = ACTION_TYPE.ISSUER;

    private KCertStatus certStatus;

    /**
     * Runs on a background thread. It maps actionType to a helper call and a title; ISSUER, and
     * any other value, falls through to certIssuer. For example, UPDATE calls certDelay and, on
     * success, shows "更新证书成功".
     */
    private void performCertAction(String pin) {
        ApiResult resultBean;
        String certActionName;
        if (actionType == ACTION_TYPE.RESET_PIN) {
            certActionName = "重置证书密码";
            resultBean = certHelperApi.certResetPin(pin);
        } else if (actionType == ACTION_TYPE.UPDATE) {
            certActionName = "更新证书";
            resultBean = certHelperApi.certDelay(pin);
        } else if (actionType == ACTION_TYPE.REVOKE) {
            certActionName = "废除证书";
            resultBean = certHelperApi.certRevoke(pin);
        } else {
            certActionName = "签发证书";
            resultBean = certHelperApi.certIssuer(pin);
        }

        // 显示操作结果
        handleResult(resultBean, false, certActionName);
    }

    private void runCertActionAsync(String pin) {
        // Reuses the dialog a subclass showed for login while it is still visible. Otherwise it
        // shows a new one with "请稍等".
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this.context);
            loadingDialog.show("请稍等");
        }
        ThreadUtils.runInBackGroundThread(() -> {
            performCertAction(pin);
        });
    }

    /**
     * 实际的证书动作处理
     *
     * @param pin 证书PIN码
     */
    public void handleEventType(String pin) {
        UikitLog.d("");
        // 发起签发，更新证书，废除证书，重置证书密码
        ThreadUtils.runInUiThread(() -> {
            runCertActionAsync(pin);
        });
    }

    /**
     * 返回证书登录界面
     */
    public void goCertLogin() {
        Intent intent = new Intent();
        // Returns RESULT_OK with an empty intent to the caller and closes this screen.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 处理证书相关 结果
     */
    public void handleResult(ApiResult resultBean, boolean goLogin, final String type) {
        UikitLog.d("");
        // 显示操作结果
        ThreadUtils.runInUiThread(() -> {
            showCertResult(resultBean, type);
        });
    }

    private void queryCertStatus() {
        ApiResult resultBean = certHelperApi.queryCertOperateState();
        if (resultBean.isSuccess()) {
            // The result object is cast to Integer and mapped to a KCertStatus.
            certStatus = KCertStatus.getCertStatusByStatus((Integer) resultBean.getResultObj());
            UikitLog.d("KLoginCdsBaseActivity", "checkCertStatus certStatus = " + certStatus +
                    ", actionType = " + actionType);
            // For every action except ISSUER, a missing certificate shows an error and closes the
            // screen; issuing goes ahead.
            if (actionType != ACTION_TYPE.ISSUER && certStatus == KCertStatus.CERT_ST_NOT_EXIST) {
                // 证书不存在
                ToastUtils.showError("证书不存在，操作失败");
                finish();
            }
        } else {
            // 失败
            ToastUtils.showError(resultBean.getErrorInfo());
        }
    }

    // 查询证书服务器的证书状态，更新证书状态
    public void checkCertStatus() {
        ThreadUtils.runInBackGroundThread(() -> queryCertStatus());
    }

    private void showCertResult(ApiResult resultBean, final String title) {
        // Hides the dialog only when one was created.
        if (loadingDialog != null) {
            loadingDialog.hideDelayShow();
        }

        // Success closes the screen through goCertLogin. Failure keeps it open and shows
        // "title失败," plus the error info.
        if (resultBean.isSuccess()) {
            ToastUtils.showSuccess(title + "成功");
            // 进入登录界面
            goCertLogin();
        } else {
            ToastUtils.showError(title + "失败," + resultBean.getErrorInfo());
        }
    }

    /**
     * Empty; subclasses call super and then attach their own listeners.
     */
    @Override
    public void initListener() {}

    @Override
    public void initView() {
        teamConfig = PkiConfig.getTeamConfig();
        String actionTypeName = getIntent().getStringExtra("actionTypeKey");
        if (!TextUtils.isEmpty(actionTypeName)) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            actionType = ACTION_TYPE.valueOf(actionTypeName);
        }
        llRoot = findViewById(R.id.ll_root);

        ivLogo = findViewById(R.id.iv_logo);

        tvLabel = findViewById(R.id.tv_label);

        tvUserName = findViewById(R.id.tv_username);
        etUsername = findViewById(R.id.et_username);

        tvVerifyCode = findViewById(R.id.tv_verify_code);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etPin = findViewById(R.id.et_pin);
        etConfirmPin = findViewById(R.id.et_confirm_pin);
        tvPin = findViewById(R.id.tv_pin_label);
        tvConfirmPin = findViewById(R.id.tv_confirm_pin_label);

        btnVerifyCode = findViewById(R.id.btn_verify_code);
        btnLogin = findViewById(R.id.btn_login);


        // RESET_PIN keeps the confirmation field. UPDATE and REVOKE hide it, so the subclasses
        // skip their confirmation check for those actions.
        if (actionType == ACTION_TYPE.RESET_PIN) {
            setToolbar("重置证书PIN码");
            btnLogin.setText("重置");
            tvPin.setText(R.string.koal_pin_code_reset);
            etPin.setHint(R.string.koal_pin_code_reset_hint);
        } else if (actionType == ACTION_TYPE.UPDATE) {
            setToolbar("更新证书");
            btnLogin.setText("更新");
            tvConfirmPin.setVisibility(View.GONE);
            etConfirmPin.setVisibility(View.GONE);
        } else if (actionType == ACTION_TYPE.REVOKE) {
            setToolbar("废除证书");
            btnLogin.setText("废除");
            tvConfirmPin.setVisibility(View.GONE);
            etConfirmPin.setVisibility(View.GONE);
        } else {
            setToolbar("申请证书");
            btnLogin.setText("申请");
        }
    }

    @Override
    public void initData() {
        kztUikitSdk = SsoLoginImpl.getInstance();
        certHelperApi = kztUikitSdk.getCertHelperImpl();

        // The configured icon is used only when its id is above 0; otherwise the default logo is
        // kept.
        int resId = R.mipmap.logo;
        String appName = getString(R.string.koal_app_name);
        if (teamConfig.getAppIcon() > 0) {
            resId = teamConfig.getAppIcon();
        }

        appName = TextUtils.isEmpty(teamConfig.getAppName()) ? appName : teamConfig.getAppName();
        // findViewById returns null when the layout has no iv_logo view, hence the check.
        if (ivLogo != null) {
            ivLogo.setImageResource(resId);
        }
    }
}
