/*
 * Username-and-password login screen that, once login succeeds, runs the certificate action chosen
 * in the base class. initView hides the verify-code row unless online mode is on, and initData
 * then fetches a captcha image only in online mode. onLoginClick checks the inputs on the UI
 * thread, shows a loading dialog and runs the login on a background thread. On success with a
 * visible PIN field, it hands the PIN to handleEventType; every other outcome goes to
 * handleResult. The pinVisible field is set in onLoginClick and read later on the background
 * thread, so onLoginClick must run before cdsLoginByPwd.
 */
package com.drabevel.uikit.activity.login.cds;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.UikitLog;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ThrowableUtil;
import torrirex.ToastUtils;

/**
 * 通过用户名+密码 方式登录，登录成功后
 * 如果需要输入PIN码，则直接发起证书操作
 */
public class KLoginByCdsActivity extends KLoginCdsBaseActivity {

    /**
     * Bound in initView and read only when the login button is pressed.
     */
    protected EditText etPassword;

    // 验证码
    protected ImageView ivVerifyCode;

    /**
     * Row holding the captcha input and image. Its visibility decides whether onLoginClick
     * requires a verify code.
     */
    protected LinearLayoutCompat llVerifyCode;

    /**
     * Set on the UI thread in onLoginClick and read on the background thread in cdsLoginByPwd. It
     * decides between starting a certificate action and only reporting the login result.
     */
    private boolean pinVisible;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_login_cds;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The captcha image and the verify-code button both call getVerifyImage, so tapping the
        // image loads a new captcha.
        ivVerifyCode.setOnClickListener(this::onVerifyImageClick);
        btnVerifyCode.setOnClickListener(this::onVerifyCodeButtonClick);
        btnLogin.setOnClickListener(this::onLoginButtonClick);
    }
    private void onVerifyImageClick(View v) {
        // 处理验证码图片点击事件
        getVerifyImage();
    }

    private void onLoginButtonClick(View v) {
        // 处理登录按钮点击事件
        onLoginClick();
    }

    private void onVerifyCodeButtonClick(View v) {
        // 处理验证码按钮点击事件
        getVerifyImage();
    }


    @Override
    public void initView() {
        super.initView();
        etPassword = findViewById(R.id.et_pwd);
        llVerifyCode = findViewById(R.id.ll_verify_code);
        ivVerifyCode = findViewById(R.id.iv_verify_code);
        // In offline mode the label and row are hidden. onLoginClick then skips the verify-code
        // check because the row is not VISIBLE.
        if (!teamConfig.isUseOnlineMode()) {
            tvVerifyCode.setVisibility(View.GONE);
            llVerifyCode.setVisibility(View.GONE);
        }
    }

    /**
     * 获取验证码
     */
    public void getVerifyImage() {
        // On failure the button is shown and the image hidden, so the user can tap the button to
        // retry. On success the two are swapped back.
        kztUikitSdk.getVerifyImage(new KztCallback<Bitmap>() {
            @Override
            public void onFail(String errorMsg, String errorCode) {
                ToastUtils.showError(ThrowableUtil.getErrorInfo(errorMsg, errorCode));
                btnVerifyCode.setVisibility(View.VISIBLE);
                ivVerifyCode.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    ivVerifyCode.setImageBitmap(bitmap);
                } else {
                    ToastUtils.showError("无效的验证码Base64");
                }
                // Clears text typed for the previous image so it is not sent with the new one.
                etVerifyCode.setText("");
                btnVerifyCode.setVisibility(View.GONE);
                ivVerifyCode.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // super.initData runs first because it sets kztUikitSdk, which getVerifyImage uses.
        super.initData();
        if (teamConfig.isUseOnlineMode()) {
            getVerifyImage();
        }
    }


    public void onLoginClick() {
        // Every value is trimmed. The checks run in the order username, password, verify code,
        // PIN, confirmation. The first one that fails shows that field's hint as a toast and
        // returns.
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        final String verifyCode = etVerifyCode.getText().toString().trim();
        final String pin = etPin.getText().toString().trim();
        final String configPin = etConfirmPin.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(etUsername.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(etPassword.getHint().toString());
            return;
        }

        // The verify code is required only while its row is visible, which initView allows only in
        // online mode.
        if (llVerifyCode.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort(etVerifyCode.getHint().toString());
            return;
        }

        pinVisible = etPin.getVisibility() == View.VISIBLE;
        final boolean configPinVisible = etConfirmPin.getVisibility() == View.VISIBLE;

        if (pinVisible && TextUtils.isEmpty(pin)) {
            ToastUtils.showShort(etPin.getHint().toString());
            return;
        }

        // The confirmation is compared only when its field is visible. For example, PIN "1234" and
        // confirmation "1243" show the mismatch toast. The base class hides this field for UPDATE
        // and REVOKE.
        if (configPinVisible && (!pin.equals(configPin))) {
            ToastUtils.showShort(R.string.koal_pin_code_inconsistent_hint);
            return;
        }

        // The base class hides this dialog in showCertResult and reuses it in runCertActionAsync
        // while it is still showing.
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.show();
        // The login call runs off the UI thread. handleResult and handleEventType post their view
        // work back to the UI thread.
        ThreadUtils.runInBackGroundThread(() -> {
            loginInBackground(username, password, verifyCode);
        });
    }

    private void loginInBackground(String username, String password, String verifyCode) {
        // The third-auth flag from the team config is applied before each login attempt.
        certHelperApi.setThirdAuth(teamConfig.isThirdAuth());
        cdsLoginByPwd(username, password, verifyCode);
    }

    /**
     * 根据用户名+密码 登录
     *
     * @param username   用户名
     * @param loginPwd   登录密码
     * @param verifyCode 验证码
     */
    public void cdsLoginByPwd(String username, String loginPwd, String verifyCode) {
        UikitLog.d("");
        ApiResult resultBean = certHelperApi.cdsLoginByPwd(username, loginPwd, verifyCode);
        // On success with a visible PIN field, the PIN is read again from etPin here rather than
        // passed in. A failed login is reported through handleResult as "登录失败" plus the error
        // info.
        if (resultBean.isSuccess()) {
            // 登录成功
            if (pinVisible) {
                // 直接发起证书操作
                handleEventType(etPin.getText().toString().trim());
            } else {
                // 显示登录结果
                handleResult(resultBean, true, "登录");
            }
        } else {
            handleResult(resultBean, true, "登录");
        }
    }
}
