/*
 * Runs an SMS login screen that asks only for a phone number. Clicking the next button trims and
 * checks the number, requests a code on a background thread and, back on the UI thread, either
 * opens the code-verification screen or shows the error. With autoSendSms set, the saved number is
 * not prefilled and the click fires by itself on each onStart.
 */
package com.drabevel.uikit.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KVerifySmsActivity;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.AuthUtils;
import torrirex.PrefsUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

/**
 * Description:Verification Code Login Page
 */
public class KLoginBySmsFragment extends KLoginBaseFragment {

    protected Button btnGetSms;
    /**
     * Also stops initData from prefilling the saved number.
     */
    private final boolean autoSendSms;//Whether to automatically send verification code

    public KLoginBySmsFragment(String authnConfigKey, boolean autoSendSms) {
        super(authnConfigKey);
        this.autoSendSms = autoSendSms;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_sms;
    }

    @Override
    public void initData(View rootView) {
        super.initData(rootView);
        // Prefills only when not auto-sending and no user name was already set.
        if (!autoSendSms && TextUtils.isEmpty(userName)) {
            userName = PrefsUtils.getUsernameBySso(AuthnType.MOBILE_CODE);
        }
        etAccount.setText(userName);
    }

    @Override
    public void initListener(View rootView) {
        super.initListener(rootView);
        btnGetSms.setOnClickListener(v -> onGetSmsClick(v));
    }

    @Override
    public void initView(Object viewGroup, View rootView) {
        super.initView(viewGroup, rootView);
        etAccount = rootView.findViewById(R.id.et_phone);
        btnGetSms = rootView.findViewById(R.id.btn_next);
    }

    /**
     * onStart runs each time the fragment starts, so with autoSendSms the code is requested again
     * on every return; performClick calls the same listener as a tap, so initListener must have
     * run.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (autoSendSms && btnGetSms != null) {
            btnGetSms.performClick();
        }
    }

    private void onGetSmsClick(View view) {
        // Trimmed, so a number made only of spaces counts as empty.
        String username = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("手机号码不能为空");
        } else {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.delayShow();
            ThreadUtils.runInBackGroundThread(() -> fetchMobileCode(username));
        }
    }

    /**
     * Runs off the UI thread; activity.runOnUiThread posts the result handling back, since it
     * hides the dialog and may start an activity.
     */
    private void fetchMobileCode(String username) {
        ApiResult result = uiasMgr.getMobileCode(username);
        activity.runOnUiThread(() -> handleMobileCodeResult(result, username));
    }

    /**
     * The code counts as sent only when the result object is Boolean.TRUE; null is a failure.
     * Then the number is saved, set as the next auth user for this config key, and the verify
     * screen opens. Otherwise the error is shown.
     */
    private void handleMobileCodeResult(ApiResult result, String username) {
        loadingDialog.hideDelayShow();
        boolean codeSent = Boolean.TRUE.equals(result.getResultObj());
        if (codeSent) {
            PrefsUtils.saveUsernameBySso(AuthnType.MOBILE_CODE, username);
            AuthUtils.setNextAuthUserName(authnConfigKey, username);
            KVerifySmsActivity.start(context, authnConfigKey, false);
        } else {
            ToastUtils.showLong(result.getError());
        }
    }
}
