/*
 * Resets a forgotten password in two server round trips: an SMS code request for the entered
 * phone, then a reset with phone, code and new password. Each click validates its inputs, shows a
 * LoadingDialog, runs the uiasMgr call on a background thread and posts the ApiResult back to the
 * UI thread, which hides the dialog and toasts the outcome. A successful code request starts a
 * countdown in KLoginViewModel whose ticks relabel the send button and finally re-enable it; a
 * successful reset closes the screen.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.KeyboardUtils;
import torrirex.ToastUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;

public class KForgetPasswordActivity extends KBaseActivity {

    protected EditText etPhone;
    protected EditText etVerifyCode;
    protected EditText etPwd;
    protected ImageView ivShowPwd;
    protected Button btnVerifyCode;
    protected Button btnResetPwd;
    private KLoginViewModel loginViewModel;
    private boolean passwordVisible;

    public static void start(Context context) {
        Class<?> clazz = getClass(context, KForgetPasswordActivity.class,
                KztUikitUtils.ReplaceActivityEvent.ForgetPasswordActivity);
        Intent starter = new Intent(context, clazz);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_forget_password;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The eye toggle is wired only when the layout provides iv_show_pwd; the other views are
        // used without a check.
        if (ivShowPwd != null) {
            ivShowPwd.setOnClickListener(this::togglePasswordVisibility);
        }
        btnVerifyCode.setOnClickListener(this::onSendCodeClick);
        btnResetPwd.setOnClickListener(this::onResetClick);
    }

    @Override
    public void initView() {
        setToolbar("忘记密码");
        etPhone = findViewById(R.id.et_username);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etPwd = findViewById(R.id.et_pwd);
        ivShowPwd = findViewById(R.id.iv_show_pwd);
        btnVerifyCode = findViewById(R.id.btn_verify_code);
        btnResetPwd = findViewById(R.id.btn_reset_pwd);
    }

    private void togglePasswordVisibility(View view) {
        // passwordVisible starts false, so the first tap shows the password as plain text and
        // switches to the open-eye icon.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    private void updateCountdown(Integer second) {
        // The button was disabled in startCountdown and is re-enabled only when the count reaches
        // 0; for example 5 shows 重新发送(5s) while it stays disabled.
        if (second == 0) {
            btnVerifyCode.setText("重新发送");
            btnVerifyCode.setEnabled(true);
        } else {
            btnVerifyCode.setText("重新发送" + "(" + second + "s)");
        }
    }

    private void onSendCodeClick(View view) {
        // 验证手机号是否填写
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showError("手机号不能为空");
            return;
        }

        // Created lazily on the first send click and then reused, so later clicks drive the same
        // countdown.
        if (loginViewModel == null) {
            loginViewModel = new KLoginViewModel(getApplication());
        }
        // Observing with this activity as lifecycle owner stops updates once the activity is
        // destroyed.
        loginViewModel.getCountdownData().observe(this, this::updateCountdown);

        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ThreadUtils.runInBackGroundThread(() ->
                requestSmsCode(phone));
    }

    private void requestSmsCode(String phone) {
        ApiResult apiResult = uiasMgr.forgetPasswordSendSmsCode(phone);
        // The network call runs off the main thread; the result is posted back because the toast,
        // dialog and button must be touched on the UI thread.
        ThreadUtils.runInUiThread(() -> onSendCodeResult(apiResult));
    }

    private void onSendCodeResult(ApiResult apiResult) {
        loadingDialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            // On success the result object is cast to String and shown as the server's message.
            ToastUtils.showShort((String) apiResult.getResultObj());
            startCountdown();
        } else {
            ToastUtils.showError(apiResult.getErrorInfo());
        }
    }

    private void startCountdown() {
        KeyboardUtils.showSoftInputFromWindow(activity, etVerifyCode);
        // The button is disabled only after a successful request, so a failed one leaves it usable
        // for a retry.
        btnVerifyCode.setEnabled(false);

        // The value is passed to the view model as given; the seconds it emits reach
        // updateCountdown through the observer set on click.
        loginViewModel.startCountdown(60_200);
    }

    private void onResetClick(View view) {
        // 验证手机号是否填写
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showError("手机号不能为空");
            return;
        }

        // 验证验证码是否填写
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showError("验证码不能为空");
            return;
        }

        // 验证输入密码是否为空
        String newPwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showError("新密码不能为空");
            return;
        }

        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ThreadUtils.runInBackGroundThread(() -> resetPassword(phone, verifyCode, newPwd));
    }

    private void resetPassword(String phone, String verifyCode, String newPwd) {
        ApiResult apiResult = uiasMgr.forgetPasswordResetPwd(phone, verifyCode, newPwd);
        ThreadUtils.runInUiThread(() -> onResetPwdResult(apiResult));
    }

    private void onResetPwdResult(ApiResult apiResult) {
        loadingDialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            ToastUtils.showShort((String) apiResult.getResultObj());
            // Closes only on success; on failure the inputs stay so the user can correct them.
            finish();
        } else {
            ToastUtils.showError(apiResult.getErrorInfo());
        }
    }
}
