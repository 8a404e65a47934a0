/*
 * Logs in with an account and a one-time password. The login button trims and checks both fields,
 * remembers the account under OTP and shows a delayed loading dialog. It then sends the request on
 * a background thread, where the inherited handleLoginResult receives the result. Two tip texts
 * each open a TipDialog, one about getting an OTP and one about losing it. Both dialogs close
 * through empty confirm handlers.
 */
package com.drabevel.uikit.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.TipDialog;

import torrirex.ApiResult;
import torrirex.LoginResult;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public class KLoginByOtpFragment extends KLoginBaseFragment {

    protected EditText etOtpCode;
    protected TextView tvOtpGetTip;
    protected TextView tvOtpLossTip;
    protected Button btnLogin;

    public KLoginByOtpFragment(String authType) {
        super(authType);
    }

    private void onOtpLoginClick(View view) {
        // Both inputs are trimmed, so surrounding spaces never reach the request and input of only
        // spaces counts as empty.
        String phone = etAccount.getText().toString().trim();
        String otp = etOtpCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.koal_account_hint);
            return;
        }
        if (TextUtils.isEmpty(otp)) {
            ToastUtils.showShort(R.string.koal_otp_hint);
            return;
        }
        // Remembered before the request, so initData can prefill it next time even if the login
        // fails.
        PrefsUtils.saveUsernameBySso(AuthnType.OTP, phone);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> doOtpLogin(phone, otp));
    }

    /**
     * Runs on a background thread, so handleLoginResult is called off the UI thread.
     */
    private void doOtpLogin(String phone, String otp) {
        ApiResult<LoginResult> result = uiasMgr.loginByOtp(authnConfigKey, phone, otp);
        handleLoginResult(authnConfigKey, result);
    }

    /**
     * Shows an informational TipDialog on getting an OTP. The confirm button runs onGetConfirm,
     * which has an empty body.
     */
    private void showPickAuthTypeDialog(View view) {
        // The cast needs the host activity to be a FragmentActivity, otherwise it throws
        // ClassCastException. The loss tip below has the same requirement.
        TipDialog dialog = new TipDialog((FragmentActivity) activity);
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_get));
        dialog.setContent(getString(R.string.koal_otp_get_bind_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), view1 -> onGetConfirm(view1));
    }

    private static void onGetConfirm(View v) {
    }

    private static void onLossConfirmClick(View v) {
    }

    private void onLossTipClick(View view) {
        TipDialog dialog = new TipDialog((FragmentActivity) activity);
        dialog.show();
        dialog.setTitle(getString(R.string.koal_otp_lose));
        dialog.setContent(getString(R.string.koal_otp_lose_tip));
        dialog.setConfirmBtn(getString(R.string.koal_got_it), view1 -> onLossConfirmClick(view1));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_otp;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        // Falls back to the stored OTP account only when the base class left userName empty.
        if (TextUtils.isEmpty(userName)) {
            userName= PrefsUtils.getUsernameBySso(AuthnType.OTP);
        }
        etAccount.setText(userName);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        tvOtpGetTip.setOnClickListener(view1 -> showPickAuthTypeDialog(view1));
        tvOtpLossTip.setOnClickListener(view1 -> onLossTipClick(view1));
        btnLogin.setOnClickListener(view1 -> onOtpLoginClick(view1));
    }

    @Override
    public void initView(Object obj, View view) {
        super.initView(obj, view);
        etAccount = (EditText) view.findViewById(R.id.et_account);
        etOtpCode = (EditText) view.findViewById(R.id.et_otp);
        tvOtpGetTip = (TextView) view.findViewById(R.id.tv_otp_get_tip);
        tvOtpLossTip = (TextView) view.findViewById(R.id.tv_otp_loss_tip);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
    }
}
