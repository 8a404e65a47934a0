/*
 * Confirms binding of an OTP authenticator for the current user. When SmsView reports a complete
 * code, it is verified on a background thread with the BIND action, and the result is handled on
 * the UI thread. Success shows a toast, sets RESULT_OK for the caller that used
 * startActivityForResult, and finishes. Failure shows the error and clears the input so the user
 * can retry. Two tip links open TipDialogs whose confirm handlers have empty bodies.
 */
package com.drabevel.uikit.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.bean.OptVerifyAction;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.SmsView;
import com.drabevel.uikit.view.TipDialog;

import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

/**
 * OTP动态口令绑定
 */
public class KOtpBindVerifyActivity extends KBaseActivity {

    protected String authnConfigKey;

    protected TextView tvOtpGetTip;
    protected TextView tvOtpLossTip;
    protected SmsView optView;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_opt_bind_verify;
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
                // Only a complete code triggers a request; partial input is ignored.
                submitOtp(KOtpBindVerifyActivity.this, code);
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

    /**
     * The caller receives the outcome in onActivityResult under requestCode: RESULT_OK only after
     * a successful verification.
     */
    public static void start(Activity activity, int requestCode) {
        Class cls = getClass(activity, KOtpBindVerifyActivity.class, KztUikitUtils.ReplaceActivityEvent.OtpBindVerifyActivity);
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void onLossTipConfirmed(View v) {
    }

    private static void onGetTipConfirmed(View v) {
    }

    private void showGetTipDialog(View v) {
        TipDialog dialog = new TipDialog(activity);
        // The dialog is shown first and then filled with title, content and button.
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_get));
        dialog.setContent(getString(R.string.koal_otp_get_bind_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), KOtpBindVerifyActivity::onGetTipConfirmed);
    }

    private void showLossTipDialog(View v) {
        TipDialog dialog = new TipDialog(activity);
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_lose));
        dialog.setContent(getString(R.string.koal_otp_lose_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), KOtpBindVerifyActivity::onLossTipConfirmed);
    }

    /**
     * A static entry point that forwards to the instance. Each submit replaces loadingDialog with
     * a new one.
     */
    public static void submitOtp(KOtpBindVerifyActivity components, String code) {
        components.verifyBindOtpAsync(code);
    }

    /**
     * 启动一个异步线程，调用验证OTP绑定码方法，验证完之后切换到主线程获取验证结果
     */
    private void verifyBindOtpAsync(String code) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> verifyBindOtp(code));
    }

    /**
     * 验证绑定动态口令
     *
     * @param otpCode otp码
     */
    private void verifyBindOtp(String otpCode) {
        // This runs off the main thread and needs getUserInfo to return a non-null user.
        String userId = uiasMgr.getUserInfo().getId();
        ApiResult apiResult = uiasMgr.otpVerify(userId, otpCode, OptVerifyAction.BIND.actionName());
        // The result is posted back to the UI thread because the handler touches the dialog,
        // toasts and the input view.
        runOnUiThread(() -> onBindVerifyResult(apiResult));
    }

    /**
     * 验证绑定结果处理
     *
     * @param apiResult ApiResult
     */
    private void onBindVerifyResult(ApiResult apiResult) {
        // Relies on loadingDialog having been assigned in verifyBindOtpAsync.
        loadingDialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            ToastUtils.showLong(R.string.koal_otp_bind_success);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(apiResult.getError());
            optView.clearPhoneCode();
        }
    }
}
