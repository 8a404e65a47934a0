/*
 * SMS-code login screen built on the shared certificate base activity. The send button calls
 * sendSms, which checks the username, sets up the countdown view model and asks for a code on a
 * background thread. handleSmsResult then hides the dialog and, on success, starts the resend
 * countdown. The login button calls login, which checks the code and PIN fields. A background
 * thread then verifies the SMS code, logs in, and either starts the certificate action or reports
 * the result.
 */
package com.drabevel.uikit.activity.login.cds;

import android.text.TextUtils;
import android.view.View;

import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.KeyboardUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

/**
 * 根据手机号登录
 */
public class KLoginByCdsSmsActivity extends KLoginCdsBaseActivity {

    /**
     * Created lazily in sendSms. onSmsSent uses it only after sendSms has run, so it is set by
     * then.
     */
    private KLoginViewModel smsViewModel;

    @Override
    public void initListener() {
       super.initListener();
       btnVerifyCode.setOnClickListener(this::onSendSmsClick);
       btnLogin.setOnClickListener(this::onSmsLoginClick);
    }

    private void onSendSmsClick(View view) {
        sendSms();
    }

    /**
     * Runs on a background thread. It initialises the cert helper for this username and replaces
     * certHelperApi before requesting the code. The result is posted to the UI thread because
     * handleSmsResult touches the dialog and views.
     */
    private void requestMobileCode(String username) {
        drabeVel.initCertHelper(username);
        certHelperApi = drabeVel.getCertHelper();
        ApiResult resultBean = uiasMgr.getMobileCode(username);
        ThreadUtils.runInUiThread(() -> handleSmsResult(resultBean));
    }

    private void onSmsLoginClick(View view) {
        login();
    }


    private void onSmsSent() {
        // Focuses the code field with the keyboard. The button stays disabled until
        // updateCountdown receives 0.
        KeyboardUtils.showSoftInputFromWindow(activity, etVerifyCode);
        btnVerifyCode.setEnabled(false);
        // 开始倒计时
        smsViewModel.startCountdown(60_200);
    }



    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_login_by_cds_sms;
    }

    public void login() {
        final String username = etUsername.getText().toString().trim();
        final String verifyCode = etVerifyCode.getText().toString().trim();
        // The username and code must be non-empty. A failed check shows an error toast and
        // returns.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showError(tvUserName.getText().toString() + "不能为空");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showError(etVerifyCode.getText().toString() + "不能为空");
            return;
        }

        // With no cert helper, login returns without any message.
        if (certHelperApi == null) {
            return;
        }
        // PIN visibility and values are captured here on the UI thread and passed in, so the
        // background step does not read the views.
        final boolean pinVisible = etPin.getVisibility() == View.VISIBLE;
        final boolean configPinVisible = etConfirmPin.getVisibility() == View.VISIBLE;
        final String pin = etPin.getText().toString().trim();
        final String configPin = etConfirmPin.getText().toString().trim();

        if (pinVisible && TextUtils.isEmpty(pin)) {
            ToastUtils.showShort(etPin.getHint().toString());
            return;
        }

        // The confirmation is checked only when its field is visible, as in the password screen.
        if (configPinVisible && (!pin.equals(configPin))) {
            ToastUtils.showShort(R.string.koal_pin_code_inconsistent_hint);
            return;
        }

        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.show();
        ThreadUtils.runInBackGroundThread(() -> {
            loginBySmsInBackground(username, verifyCode, pinVisible, pin);
        });
    }


    public void sendSms() {
        final String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showError(tvUserName.getText().toString() + "不能为空");
            return;
        }

        // One view model is reused across repeated sends.
        if (smsViewModel == null) {
            smsViewModel = new KLoginViewModel(getApplication());
        }

        // 监听倒计时状态
        smsViewModel.getCountdown().observe(this, remaining -> {
            updateCountdown(remaining);
        });

        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.show();

        // 请求短信验证码
        ThreadUtils.runInBackGroundThread(() -> requestMobileCode(username));
    }

    private void updateCountdown(Integer secondsRemaining) {
        // At 0 the button reads "重新发送" and is re-enabled. At 42, for example, it reads "重新发送(42s)"
        // and stays disabled.
        if(secondsRemaining == 0) {
            btnVerifyCode.setText("重新发送");
            btnVerifyCode.setEnabled(true);
        } else {
            btnVerifyCode.setText("重新发送(" + secondsRemaining + "s)");
        }
    }

    private void handleSmsResult(ApiResult resultBean) {
        // Hides the dialog shown in sendSms before reporting the outcome.
        loadingDialog.hideDelayShow();
        if (resultBean.isSuccess()) {
            ToastUtils.showShort("验证码已发送");
            onSmsSent();
        }else {
            ToastUtils.showError(resultBean.getErrorInfo());
        }
    }

    private void loginBySmsInBackground(String username, String verifyCode, boolean pinVisible, String pin) {
        // The SMS code is verified first, and login runs only if that succeeds. Whichever step
        // fails first has its result shown through handleResult.
        ApiResult result = uiasMgr.verifyMobileCode(username, verifyCode);
        // 短信验证码校验通过后，再进行登录
        if (result.isSuccess()) {
            ApiResult resultBean = drabeVel.loginCdsBySms(username, verifyCode);
            if (resultBean.isSuccess()) {
                // 登录成功，直接发起证书操作
                if (pinVisible) {
                    handleEventType(pin);
                } else {
                    handleResult(resultBean, true, "登录");
                }
            } else {
                handleResult(resultBean, true, "登录");
            }
        } else {
            handleResult(result, true, "登录");
        }
    }
}
