/*
 * Runs second-factor login with an OTP code. authnConfigKey from the start intent is used to look
 * up the account name once SmsView reports a complete code. loginByOtp then runs on a background
 * thread and its result returns to the UI thread. Success hands the LoginResult to
 * AuthUtils.parseLoginResult without hiding the dialog or finishing here. Failure hides the
 * dialog, shows the error and clears the input.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.SmsView;
import com.drabevel.uikit.view.TipDialog;

import torrirex.ApiResult;
import torrirex.AuthUtils;
import torrirex.LoginResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

/**
 * OTP二次验证
 */
public class KOtpSecondVerifyActivity extends KBaseActivity {

    /**
     * Passed in by start and used only to look up the user name for the next authentication step.
     */
    protected String authnConfigKey;

    protected TextView tvOtpGetTip;
    protected TextView tvOtpLossTip;
    protected SmsView optView;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_opt_second_verify;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        authnConfigKey = intent.getStringExtra("authnConfigKey");
    }

    @Override
    public void initListener() {
        optView.setOnInputListener(new SmsView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onSuccess(String code) {
                // When no name is found for the key, the attempt stops before any network call or
                // loading dialog.
                String userName = AuthUtils.getNextAuthUserName(authnConfigKey);
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort(R.string.koal_get_current_account_fail);
                    return;
                }
                submitOtp(KOtpSecondVerifyActivity.this, userName, code);
            }
        });

        tvOtpGetTip.setOnClickListener(this::showGetTipDialog);
        tvOtpLossTip.setOnClickListener(this::showLossTipDialog);
    }

    @Override
    public void initView() {
        tvOtpGetTip = (TextView) findViewById(R.id.tv_otp_get_tip);
        tvOtpLossTip = (TextView) findViewById(R.id.tv_otp_loss_tip);
        optView = (SmsView) findViewById(R.id.sms_view);
    }

    public static void start(Context context, String authnConfigKey) {
        Class OtpSecondVerifyActivity = getClass(context, KOtpSecondVerifyActivity.class, KztUikitUtils.ReplaceActivityEvent.OtpSecondVerifyActivity);
        Intent intent = new Intent(context, OtpSecondVerifyActivity);
        intent.putExtra("authnConfigKey", authnConfigKey);
        context.startActivity(intent);
    }

    private static void onLossTipConfirmed(View v) {
    }

    private static void onGetTipConfirmed(View v) {
    }

    private void showGetTipDialog(View v) {
        TipDialog dialog = new TipDialog(activity);
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_get));
        // Uses the same tip string resource as the binding screen.
        dialog.setContent(getString(R.string.koal_otp_get_bind_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), KOtpSecondVerifyActivity::onGetTipConfirmed);
    }

    private void showLossTipDialog(View v) {
        TipDialog dialog = new TipDialog(activity);
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_lose));
        dialog.setContent(getString(R.string.koal_otp_lose_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), KOtpSecondVerifyActivity::onLossTipConfirmed);
    }

    public static void submitOtp(KOtpSecondVerifyActivity components, String userName, String code) {
        components.loginByOtpAsync(userName, code);
    }

    /**
     * 启动一个异步线程，调用OTP登录方法，登录完之后切换到主线程获取登录结果
     */
    private void loginByOtpAsync(String userName, String otpCode) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> loginByOtp(userName, otpCode));
    }

    /**
     * 使用OTP码登录
     */
    private void loginByOtp(String userName, String code) {
        ApiResult apiResult = uiasMgr.loginByOtp("", userName, code);
        // The result is posted back to the UI thread because it may update the dialog and the
        // input view.
        runOnUiThread(() -> onLoginResult(apiResult));
    }

    private void onLoginResult(ApiResult apiResult) {
        // On success the loading dialog stays visible, and what happens next is left to
        // parseLoginResult.
        if (apiResult.isSuccess()) {
            AuthUtils.parseLoginResult(context, (LoginResult) apiResult.getResultObj());
        } else {
            loadingDialog.hideDelayShow();
            ToastUtils.showShort(apiResult.getError());
            // Clearing the entered code lets the user type a new one, which fires onSuccess again.
            optView.clearPhoneCode();
        }
    }
}
