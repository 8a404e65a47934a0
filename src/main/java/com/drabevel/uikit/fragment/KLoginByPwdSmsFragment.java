/*
 * Runs a login screen that takes a phone number, a password and an SMS code. Clicking the code
 * button checks the phone and password, asks the server for an SMS on a background thread and, on
 * success, starts a view-model countdown whose values relabel that button. Clicking login checks
 * all three fields and logs in on a background thread, then passes the result to the base class's
 * handleLoginResult. The eye icon and the forgot-password link appear only when the team config
 * allows them.
 */
package com.drabevel.uikit.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KForgetPasswordActivity;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.AppContextHolder;
import torrirex.InputUtils;
import torrirex.LoginResult;
import torrirex.PrefsUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

/**
 * Description:Pwd + Short Message Password Message Login interface
 */
public class KLoginByPwdSmsFragment extends KLoginBaseFragment {

    /**
     * Created lazily on the first code request and reused after that; startCountdown and the
     * countdown observer both need it, so a countdown can only exist after sendSmsByPwd has run.
     */
    private KLoginViewModel loginViewModel;
    protected EditText etPwd;
    protected Button btnLogin;
    protected CheckBox cbSavePwd;

    protected ImageView ivShowPwd;
    /**
     * Starts false to match the masked password field; each click on the eye icon flips it.
     */
    private boolean passwordVisible;
    protected TextView tvForgetPwd;
    protected EditText etVerifyCode;
    protected Button btnVerifyCode;
    private String pwdEncryptMode = "PLAIN";
    private String defaultCountdown = "0";

    public KLoginByPwdSmsFragment(String authnConfigKey) {
        super(authnConfigKey);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_pwd_sms;
    }


    /**
     * The click is wired only when the layout has the eye icon, because findViewById gives null
     * for a view that is not there.
     */
    public void handleShowPwd() {
        if(ivShowPwd != null) {
            ivShowPwd.setOnClickListener(view -> togglePasswordVisibility(view));
        }
    }

    @Override
    public void initData(View rootView) {
        super.initData(rootView);
        // Falls back to the phone number last saved for PWD_MOBILE_CODE logins, which doLogin
        // stores after every attempt.
        if (TextUtils.isEmpty(userName)) {
            userName = PrefsUtils.getUsernameBySso(AuthnType.PWD_MOBILE_CODE);
        }
        etAccount.setText(userName);
    }

    @Override
    public void initListener(View rootView) {
        super.initListener(rootView);
        handleShowPwd();

        // btnVerifyCode and btnLogin are not null-checked, so initView must have found both before
        // this runs.
        btnVerifyCode.setOnClickListener(v -> onGetCodeClick(v));

        btnLogin.setOnClickListener(v -> onLoginClick(v));
        if(tvForgetPwd != null) {
            tvForgetPwd.setOnClickListener(v -> onForgetPwdClick(v));
        }
    }

    @Override
    public void initView(Object viewGroup, View rootView) {
        super.initView(viewGroup, rootView);
        // These lookups fill the base-class fields etAccount and cbAutoLogin as well as this
        // class's own, so later base-class code sees this layout's views.
        etAccount = rootView.findViewById(R.id.et_phone);
        etPwd = rootView.findViewById(R.id.et_pwd);
        btnLogin = rootView.findViewById(R.id.btn_login);
        cbAutoLogin = rootView.findViewById(R.id.cb_auto_login);
        cbSavePwd = rootView.findViewById(R.id.cb_save_pwd);
        ivShowPwd = rootView.findViewById(R.id.iv_show_pwd);
        tvForgetPwd = rootView.findViewById(R.id.tv_pwd_forgot);
        if(tvForgetPwd != null){
            tvForgetPwd.setVisibility(teamConfig.isAllowForgetPwd() ? View.VISIBLE : View.GONE);
        }
        if(ivShowPwd != null){
            ivShowPwd.setVisibility(teamConfig.isAllowShowPwd() ? View.VISIBLE : View.GONE);
        }
        etVerifyCode = rootView.findViewById(R.id.et_verify_code);
        btnVerifyCode = rootView.findViewById(R.id.btn_verify_code);
    }

    /**
     * The phone is checked before the password; the first empty field gets a toast and no SMS is
     * requested.
     */
    private void onGetCodeClick(View view) {
        String phone = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
        }else if(TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
        }else{
            sendSmsByPwd(phone, pwd);
        }
    }

    /**
     * Checks phone, password and code in that order and stops at the first empty one. The texts
     * are read here on the UI thread and only the strings go into the background lambda.
     */
    private void onLoginClick(View view) {
        String phone = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
        }else if(TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
        }else if(TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("验证码不能为空");
        }else{
            loadingDialog = new LoadingDialog(context);
            loadingDialog.delayShow();
            ThreadUtils.runInBackGroundThread(() -> doLogin(phone, verifyCode));
        }

    }

    private void onForgetPwdClick(View view) {
        KForgetPasswordActivity.start(context);
    }

    /**
     * Runs on a background thread. The phone is saved for later prefill whatever the result, then
     * the result goes to the base class to handle.
     */
    private void doLogin(String phone, String verifyCode) {
        ApiResult<LoginResult> result = uiasMgr.loginByPwdSms(authnConfigKey, phone, verifyCode);
        PrefsUtils.saveUsernameBySso(AuthnType.PWD_MOBILE_CODE, phone);
        handleLoginResult(authnConfigKey, result);
    }

    /**
     * Adds a countdown observer tied to this fragment's lifecycle, shows a loading dialog, then
     * requests the SMS off the UI thread.
     */
    public void sendSmsByPwd(String phone, String password) {
        if(loginViewModel == null) {
            loginViewModel = new KLoginViewModel(AppContextHolder.getContext());
        }
        loginViewModel.getCountdown().observe(this, integer -> updateCountdown(integer));
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ThreadUtils.runInBackGroundThread(() -> requestSmsCode(phone, password));
    }

    /**
     * The network call stays on the background thread; the result is posted back because
     * handleSmsSendResult touches views.
     */
    private void requestSmsCode(String phone, String password) {
        ApiResult result = uiasMgr.sendSmsByPwd(phone, password);
        ThreadUtils.runInUiThread(() -> handleSmsSendResult(result));
    }

    /**
     * On success it confirms with a toast and starts the countdown; on failure it shows the
     * server's error info and the code button stays enabled.
     */
    private void handleSmsSendResult(ApiResult result) {
        loadingDialog.hideDelayShow();
        if (result.isSuccess()) {
            ToastUtils.showShort("短信发送成功");
            startCountdown();
        } else {
            ToastUtils.showError(result.getErrorInfo());
        }
    }

    /**
     * Opens the keyboard on the code field and disables the code button, which stays disabled
     * until updateCountdown receives 0.
     */
    private void startCountdown() {
        InputUtils.showSoftInputFromWindow(activity, etVerifyCode);
        btnVerifyCode.setEnabled(false);
        loginViewModel.startCountdown(60200);
    }

    /**
     * Each value from the view model relabels the button, so 42 shows the resend label with 42
     * followed by s. A value of 0 restores the plain resend label and re-enables the button.
     */
    private void updateCountdown(Integer currentCountdown) {
        if (currentCountdown == 0) {
            btnVerifyCode.setText("重新发送");
            btnVerifyCode.setEnabled(true);
        } else {
            btnVerifyCode.setText("重新发送(" + currentCountdown + "s)");
        }
    }

    /**
     * HideReturnsTransformationMethod shows the password as plain text and
     * PasswordTransformationMethod masks it; the icon is swapped to match.
     */
    private void togglePasswordVisibility(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye_close);
        }
    }

}
