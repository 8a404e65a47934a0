/*
 * Shows an SMS code entry screen for a phone number taken from the auth flow, and logs in with the
 * typed code. start puts the config key and an auto-send flag into the Intent. initView reads them
 * and wires the views, initData masks and shows the number, and onStart either sends a code
 * through the resend button or starts the countdown. Network calls run on a background thread and
 * pass their ApiResult back through runOnUiThread. A static KLoginViewModel carries the countdown
 * across instances and is cleared after a successful login.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.SmsView;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.AuthUtils;
import torrirex.LoginResult;
import torrirex.KeyboardUtils;
import torrirex.ToastUtils;
import torrirex.ApiResult;
import torrirex.UikitLog;
import torrirex.ThreadUtils;

public class KVerifySmsActivity extends KBaseActivity {
    /**
     * Static so that a running countdown outlives one instance of this screen. onDestroy keeps it
     * while it is counting, and initView reuses a non-null one instead of creating a new one.
     */
    private static KLoginViewModel loginViewModel;
    private TextView phoneLabel;
    private SmsView smsView;
    private TextView resendButton;
    private String phoneNumber;
    private String configKey;
    private boolean autoSendSms = false;

    /**
     * Static accessors that take the instance; the SMS input listener reads these fields through
     * them with KVerifySmsActivity.this.
     */
    public static String getUserName(KVerifySmsActivity activity) {
        return activity.phoneNumber;
    }

    public static SmsView getSmsView(KVerifySmsActivity activity) {
        return activity.smsView;
    }

    public static String getConfigKey(KVerifySmsActivity activity) {
        return activity.configKey;
    }

    public static KLoginViewModel getViewModel() {
        return loginViewModel;
    }

    /**
     * Opens the keyboard on the code field and disables resend until updateCountdown sees zero.
     * Then it starts the shared view model countdown with 60200.
     */
    private void startCountdown() {
        KeyboardUtils.showSoftInputFromWindow(activity, smsView.getEt_code());
        resendButton.setEnabled(false);
        loginViewModel.startCountDown(60200);
    }

    /**
     * The extra keys must match the ones initView reads. The class to launch comes from getClass,
     * given this class and the VerifySmsActivity event.
     */
    public static void start(Context context, String str, boolean z) {
        Class aClass = getClass(context, KVerifySmsActivity.class,
                KztUikitUtils.ReplaceActivityEvent.VerifySmsActivity);
        Intent intent = new Intent(context, aClass);
        intent.putExtra("authnConfigKey", str);
        intent.putExtra("isAutoSendSms", z);
        context.startActivity(intent);
    }

    /**
     * Runs on a background thread. The result goes back to the UI thread because onSendSmsResult
     * shows toasts and touches the resend button.
     */
    private void fetchMobileCode() {
        ApiResult mobileCode = uiasMgr.getMobileCode(phoneNumber);
        UikitLog.i("VerifySmsActivity", "getMobileCode result=" + mobileCode.toString());
        runOnUiThread(() -> onSendSmsResult(mobileCode));
    }


    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_verify_sms;
    }

    @Override
    public void initData() {
        // Relies on configKey, which initView sets from the Intent, so initView must already have
        // run.
        phoneNumber = AuthUtils.getNextAuthUserName(configKey);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Mask the middle four digits of the phone number
            String phone = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneLabel.setText(phone);
        }
    }

    @Override
    public void initListener() {
        smsView.setOnInputListener(new SmsView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onSuccess(String phoneCode) {
                // Without a phone number no login request is made, and the loading dialog is never
                // opened.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("获取手机号失败");
                    return;
                }
                loadingDialog = new LoadingDialog(context);
                loadingDialog.delayShow();
                // The login call runs off the UI thread, and performSmsLogin posts its result back
                // through runOnUiThread.
                ThreadUtils.runInBackGroundThread(() -> performSmsLogin(phoneCode));
            }

            private void performSmsLogin(String phoneCode) {
                ApiResult result = uiasMgr.loginBySms(getConfigKey(KVerifySmsActivity.this),
                        getUserName(KVerifySmsActivity.this), phoneCode);
                runOnUiThread(() -> onLoginResult(result));
            }

            private void onLoginResult(ApiResult apiResult) {
                boolean success = apiResult.isSuccess();
                if (success) {
                    // Clearing the shared view model on success means the next instance of this
                    // screen creates a fresh one with its own countdown.
                    if (getViewModel() != null) {
                        setViewModel(null);
                    }
                    AuthUtils.parseLoginResult(context, (LoginResult) apiResult.getResultObj());
                } else {
                    // On failure the dialog closes and the code boxes are emptied so a new code
                    // can be typed.
                    loadingDialog.hideDelayShow();
                    ToastUtils.showShort(apiResult.getError());
                    getSmsView(KVerifySmsActivity.this).clearPhoneCode();
                }
            }

        });

        resendButton.setOnClickListener(view -> {
            // While a countdown is running the click only calls startCountdown again. A new code
            // is requested, in the background, only when no countdown is running.
            if (loginViewModel.isCountingDown()) {
                startCountdown();
            } else {
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("获取手机号失败");
                    return;
                }
                ThreadUtils.runInBackGroundThread(() -> fetchMobileCode());
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        configKey = intent.getStringExtra("authnConfigKey");
        autoSendSms = intent.getBooleanExtra("isAutoSendSms", false);
        smsView = findViewById(R.id.sms_view);
        phoneLabel = findViewById(R.id.tv_phone_num);
        resendButton = findViewById(R.id.tv_sms_time);
        // Reuses an instance left by an earlier screen whose countdown was still running.
        if (loginViewModel == null) {
            loginViewModel = new KLoginViewModel(getApplication());
        }
        // The observer is tied to this activity's lifecycle, so each instance, including one
        // created mid-countdown, receives the shared ticks.
        loginViewModel.getCountDown().observe(this, integer -> updateCountdown(integer));
    }


    @Override
    public void onDestroy() {
        // The static view model is dropped only when it is idle. A running countdown stays
        // available for the next instance.
        if (loginViewModel != null && !loginViewModel.isCountingDown()) {
            loginViewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible. With auto-send, the click goes
        // through the resend listener and its checks; otherwise the countdown starts.
        if (autoSendSms) {
            if (resendButton != null)
                resendButton.performClick();
        } else {
            startCountdown();
        }
    }

    /**
     * Replaces the shared view model for every instance and returns the value passed in.
     */
    public static KLoginViewModel setViewModel(KLoginViewModel kLoginViewModel) {
        loginViewModel = kLoginViewModel;
        return kLoginViewModel;
    }

    private void updateCountdown(Integer sec) {
        // At zero the button gets its plain label and is enabled again. Any other value is shown
        // as seconds in the label.
        if (sec == 0) {
            resendButton.setText("重新发送");
            resendButton.setEnabled(true);
            isDestroyed();
            isFinishing();
        } else {
            resendButton.setText("重新发送(" + sec + ")s");
        }
    }

    /**
     * Only a successful send starts the countdown; on failure only the server error is shown.
     */
    private void onSendSmsResult(ApiResult apiResult) {
        // A result object other than Boolean.TRUE, including null, counts as a failure.
        if (Boolean.TRUE.equals(apiResult.getResultObj())) {
            startCountdown();
            ToastUtils.showShort("发送成功");
        } else {
            ToastUtils.showShort(apiResult.getError());
        }
    }

}
