/*
 * Logs in with an email address and a code sent to it. A code request runs on a background thread
 * and returns to the UI thread. On success it remembers the address and starts a countdown held in
 * a static KLoginViewModel, whose ticks relabel the resend text and re-enable it. Because the
 * model is static, a countdown still running when this fragment is destroyed is picked up by the
 * next instance in initView. Login sends address and code in the background, then clears the
 * shared model and hands the result to the inherited handleLoginResult.
 */
package com.drabevel.uikit.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.ApiResult;
import torrirex.AppContextHolder;
import torrirex.KeyboardUtils;
import torrirex.LoginResult;
import torrirex.UikitLog;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public class KLoginByMailFragment extends KLoginBaseFragment {

    protected Button btnLogin;
    protected EditText etEmailCode;
    protected TextView tvEmailCode;

    /**
     * Static so one countdown can outlive fragment instances. It is created lazily in initView and
     * set to null in onDestroy, or after a login attempt.
     */
    private static KLoginViewModel viewModel;

    public KLoginByMailFragment(String authType) {
        super(authType);
    }

    /**
     * Called for each value the countdown LiveData emits. Only 0 re-enables the resend text, which
     * startCountdown disabled.
     */
    private void onCountdownTick(Integer restTime) {
        if (restTime == 0) {
            // 可以重新获取验证码
            tvEmailCode.setText("重新发送");
            tvEmailCode.setEnabled(true);
        } else {
            tvEmailCode.setText("重新发送(" + restTime + ")s");
        }
    }

    private void onEmailCodeClick(View view) {
        // While a countdown is running, the click calls startCountdown again instead of requesting
        // a new code.
        if (viewModel.isCountdownRunning()) {
            startCountdown();
        } else {
            //开启新的倒计时
            String email = etAccount.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort("邮箱地址不能为空");
                return;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.delayShow();
            ThreadUtils.runInBackGroundThread(() -> requestEmailCode(email));
        }
    }

    private void onMailLoginClick(View view) {
        String email = etAccount.getText().toString();
        String code = etEmailCode.getText().toString();

        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort("邮箱不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("邮箱验证码不能为空");
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> doMailLogin(email, code));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_mail;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        if (TextUtils.isEmpty(userName)) {
            userName = PrefsUtils.getUsernameBySso(AuthnType.EMAIL_CODE);
        }
        etAccount.setText(userName);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        tvEmailCode.setOnClickListener(view1 -> onEmailCodeClick(view1));
        btnLogin.setOnClickListener(view1 -> onMailLoginClick(view1));
    }

    @Override
    public void initView(Object obj, View view) {
        super.initView(obj, view);
        etEmailCode = (EditText) view.findViewById(R.id.et_email_code);
        etAccount = (EditText) view.findViewById(R.id.et_email);
        tvEmailCode = (TextView) view.findViewById(R.id.tv_get_code);
        btnLogin = (Button) view.findViewById(R.id.btn_login);

        if (viewModel == null) {
            viewModel = new KLoginViewModel(AppContextHolder.getApplication());
        }
        // The fragment is the lifecycle owner, so ticks reach this instance only while it is
        // active. A countdown kept from an earlier instance feeds this one too.
        viewModel.getCountdown().observe(KLoginByMailFragment.this, restTime -> onCountdownTick(restTime));
    }

    /**
     * The static model is kept only while a countdown runs, so a recreated fragment resumes it.
     * Otherwise it is dropped and the next instance builds a new one.
     */
    @Override
    public void onDestroy() {
        // 如果没有启动倒计时
        if (null != viewModel && !viewModel.isCountdownRunning()) {
            // 判断是否还有倒计时在运行中, 没有需要销毁
            // 如果有则不能销毁
            viewModel = null;
        }
        super.onDestroy();
    }

    private void requestEmailCode(String email) {
        ApiResult result = uiasMgr.getEmailCode(email);
        UikitLog.i("LoginByMailActivity", "getEmailCode result=" + result.toString());
        // Posted to the UI thread because onEmailCodeResult touches views and the loading dialog.
        activity.runOnUiThread(() -> onEmailCodeResult(result, email));
    }

    private void onEmailCodeResult(ApiResult result, String email) {
        loadingDialog.hideDelayShow();
        // The result object is read as a Boolean success flag. When it is false, the server's
        // error text is shown instead.
        boolean isSuccess = (Boolean) result.getResultObj();
        if (isSuccess) {
            // The address is remembered only after a code was sent.
            PrefsUtils.saveUsernameBySso(AuthnType.EMAIL_CODE, email);
            startCountdown();
            ToastUtils.showShort("发送成功");
        } else {
            ToastUtils.showShort(result.getError());
        }
    }

    private void startCountdown() {
        // Opens the keyboard on the code field and disables resend. The length passed below is 60
        // * 1000 + 200 = 60,200 ms.
        KeyboardUtils.showSoftInputFromWindow(activity, etEmailCode);
        tvEmailCode.setEnabled(false);
        // 每次点击倒计时 60s
        viewModel.startCountdown(60 * 1000 + 200);
    }

    private void doMailLogin(String email, String code) {
        ApiResult<LoginResult> result = uiasMgr.loginByMail(authnConfigKey, email, code);
        // Dropped before the result is handled, so the next fragment instance creates a new model
        // in initView.
        if (null != viewModel) {
            viewModel = null;
        }
        handleLoginResult(authnConfigKey, result);
    }
}
