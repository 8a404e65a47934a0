/*
 * Drives one step of a server-led account activation, and each step is shown by a new instance of
 * this activity. initView hides every optional field. initData then reads the
 * ActivationNextProcessBean from the Intent and shows only the fields for its nextLabel, loading
 * the password policy for the password step. Next either commits on the last node or builds an
 * ActivationRequest for the current label and submits it, while Skip submits the same session with
 * a skip flag. Each request runs on a background thread and its result returns through
 * runOnUiThread, where success launches the next step's screen with the returned bean.
 */
package com.drabevel.uikit.activity.activation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;
import com.zentafen.kzt.ssologin.bean.UserInfoFieldDtoBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.ActivationRequest;
import torrirex.KeyboardUtils;
import torrirex.Sm4Utils;
import torrirex.ActivityStack;
import torrirex.ToastUtils;
import torrirex.PasswordRules;
import torrirex.ApiResult;
import torrirex.PrefsUtils;
import torrirex.UikitLog;
import torrirex.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class KActivationActivity extends KBaseActivity {
    private TextView titleLabel;

    private TextView userNameLabel;
    private EditText userNameInput;

    private TextView phoneLabelView;
    private EditText phoneInput;
    private ConstraintLayout smsLayout;
    private TextView smsLabel;
    private EditText smsInput;
    private TextView getSmsButton;

    private TextView emailLabel;
    private EditText emailInput;

    private TextView pwdLabel;
    private EditText pwdInput;
    private TextView newPwdLabel;
    private EditText newPwdInput;
    private TextView newPwdConfirmLabel;
    private EditText newPwdConfirmInput;
    private TextView pwdRuleLabel;
    private Button nextButton;
    private Button skipButton;
    private Button fidoButton;

    /**
     * Describes the current step. It is set in initData and read by every submit path for its
     * session id, label, encryption type and field list.
     */
    private ActivationNextProcessBean nextProcessBean;
    /**
     * True when this step ends the flow, which turns Next into the commit action instead of a step
     * submit.
     */
    private boolean lastNode;
    /**
     * Set to a non-null string in initData whenever lastNode is false. onNextClick switches on it
     * only in that case, so the switch never sees null.
     */
    private String nextLabel;
    /**
     * Null until onPwdPolicyResult stores it. While it is null, onNextClick falls back to a fixed
     * 8 to 16 length check.
     */
    private PasswordRules pwdPolicy;
    /**
     * Created lazily on the first SMS send click, not in initView.
     */
    private KLoginViewModel loginViewModel;

    /**
     * Shared between the UI thread and sendSms: onSendSmsClick stores the trimmed phone number
     * here before starting the background call that reads it. initData first fills it from the
     * saved mobile-code user name, and onNextClick overwrites it.
     */
    private String inputValue;
    /**
     * Background work for the last node; the commit carries only the session id.
     */
    private void commitActivation() {
        ApiResult result = uiasMgr.activationCommit(nextProcessBean.getSessionId());
        runOnUiThread(() -> onActivationResult(result));
    }

    /**
     * Disables the send button until updateCountdown sees zero, then starts the countdown with
     * 60200.
     */
    private void beginSmsCountdown() {
        KeyboardUtils.showSoftInputFromWindow(activity, smsInput);
        getSmsButton.setEnabled(false);
        loginViewModel.startCountDown(60200);
    }

    private void updateCountdown(Integer sec) {
        if (sec == 0) {
            getSmsButton.setText("重新发送");
            getSmsButton.setEnabled(true);
        } else {
            getSmsButton.setText("重新发送(" + sec + "s)");
        }
    }

    private static void onFidoClick(View view) {
        // Intentionally does nothing.
    }

    /**
     * An empty phone field shows the step's exception message and sends nothing.
     */
    private void onSendSmsClick(View view) {
        inputValue = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtils.showLong(nextProcessBean.getExceptionMessage());
            return;
        }
        if (loginViewModel == null) {
            loginViewModel = new KLoginViewModel(getApplication());
        }
        // The observer is registered before the request so that ticks from the countdown started
        // by a successful send reach updateCountdown.
        loginViewModel.getCountDown().observe(this, this::updateCountdown);

        ThreadUtils.runInBackGroundThread(this::sendSms);
    }

    /**
     * On the last node only the commit is sent. Otherwise the switch checks the visible inputs for
     * nextLabel. A failed check shows a message and returns before any request or dialog is
     * created.
     */
    private void onNextClick(View view) {
        if (lastNode) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.delayShow();
            ThreadUtils.runInBackGroundThread(this::commitActivation);
        } else {
            ActivationRequest processDto = new ActivationRequest();
            switch (nextLabel) {
                case "userInfo":
                    // A null list is treated as empty, so buildUserInfo then gets an empty list.
                    // Only mobile and email fields are filled and forwarded; beans with any other
                    // field code are left out of the request.
                    List<UserInfoFieldDtoBean> userInfoFieldDtoList = nextProcessBean.getUserInfoFieldDtoList();
                    if (userInfoFieldDtoList == null) {
                        userInfoFieldDtoList = new ArrayList<>();
                    }
                    List<UserInfoFieldDtoBean> list = new ArrayList<>();
                    for (UserInfoFieldDtoBean bean :
                            userInfoFieldDtoList) {
                        if ("mobile".equals(bean.getFieldCode())) {
                            inputValue = phoneInput.getText().toString();
                            if (TextUtils.isEmpty(inputValue)) {
                                ToastUtils.showLong(bean.getFieldName() + "不能为空");
                                return;
                            }
                            // Writes the typed value into the bean held by nextProcessBean itself,
                            // not into a copy.
                            bean.setFieldValue(inputValue);
                            list.add(bean);
                        } else if ("email".equals(bean.getFieldCode())) {
                            String email = emailInput.getText().toString();
                            if (TextUtils.isEmpty(email)) {
                                ToastUtils.showLong(bean.getFieldName() + "不能为空");
                                return;
                            }
                            bean.setFieldValue(email);
                            list.add(bean);
                        }
                    }
                    processDto.buildUserInfo(list);
                    break;
                case "account":
                    String account = userNameInput.getText().toString();
                    String pwd = pwdInput.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showError("账号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showError("密码不能为空");
                        return;
                    }
                    // With SM4, the password goes through Sm4Utils.encrypt with the account as the
                    // first argument. Any other encryptType sends the password as typed, and the
                    // type itself is passed along in both cases.
                    String encryptFunc = "SM4".equals(nextProcessBean.getEncryptType()) ? Sm4Utils.encrypt(account, pwd) : pwd;
                    processDto.buildAccount(account, encryptFunc, nextProcessBean.getEncryptType());
                    break;
                case "sms":
                    inputValue = phoneInput.getText().toString();
                    String sms = smsInput.getText().toString();
                    // Reads the phone field again here instead of reusing the value sent for the
                    // SMS, so an edit made after sending is what gets submitted.
                    processDto.buildSms(inputValue, sms);
                    break;
                case "password":
                    String pwd1 = newPwdInput.getText().toString();
                    String pwd2 = newPwdConfirmInput.getText().toString();
                    // With no policy loaded, a 7-character password fails and a 12-character one
                    // passes. With a policy of 6 to 20, the same 7 characters pass the length
                    // check and must then pass checkPwdRole.
                    if (pwdPolicy == null) {
                        if (pwd1.length() < 8 || pwd1.length() > 16) {
                            ToastUtils.showError("密码长度必须是8-16位");
                            return;
                        }
                    } else {
                        int length1 = pwd1.length();
                        int secretMinimumLength = pwdPolicy.getSecretMinimumLength();
                        int secretMaximumLength = pwdPolicy.getSecretMaximumLength();
                        if (length1 < secretMinimumLength || length1 > secretMaximumLength) {
                            ToastUtils.showError("密码长度必须是" + secretMinimumLength + "-" + secretMaximumLength + "位");
                            return;
                        }
                        boolean b = pwdPolicy.checkPwdRole(pwd1);
                        if (!b) {
                            ToastUtils.showError(pwdPolicy.getPwdRuleTip());
                            return;
                        }
                    }

                    // The length and rule checks look only at the first entry; this check makes
                    // the confirm entry equal to it.
                    if (!pwd1.equals(pwd2)) {
                        ToastUtils.showError("两次密码不一致，请重新输入");
                        return;
                    }
                    String userId = nextProcessBean.getUserId();
                    // The user id is required even without SM4, because this check comes before
                    // the encryption type is read.
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtils.showError("用户信息获取失败");
                        return;
                    }
                    String encryptType = nextProcessBean.getEncryptType();
                    // Both entries are encrypted the same way, with the user id as the first
                    // argument. Otherwise they are sent as typed.
                    if ("SM4".equals(encryptType)) {
                        pwd1 = Sm4Utils.encrypt(userId, pwd1);
                        pwd2 = Sm4Utils.encrypt(userId, pwd2);
                    }

                    processDto.buildPassword(pwd1, pwd2, encryptType);
                    break;
                case "fido":
                    processDto.buildFido("");
                    break;
                // An unknown label stops here without sending anything or opening the dialog.
                default:
                    UikitLog.d("nextLabel = " + nextLabel);
                    ToastUtils.showError("未知的流程标识，请联系管理员");
                    return;
            }
            // Every non-final request carries the current session id, whatever its label.
            processDto.setSessionId(nextProcessBean.getSessionId());
            loadingDialog = new LoadingDialog(context);
            loadingDialog.delayShow();
            ThreadUtils.runInBackGroundThread(() -> submitProcess(processDto));
        }


    }

    /**
     * Closes the dialog opened by onNextClick. Success opens a new instance of this screen for the
     * returned bean; failure shows the server error and keeps the inputs.
     */
    private void onProcessResult(ApiResult result) {
        loadingDialog.hideDelayShow();
        if (result.isSuccess()) {
            start(context, (ActivationNextProcessBean) result.getResultObj());
        } else {
            ToastUtils.showError(result.getError());
        }
    }

    /**
     * Runs in the background and reads inputValue as set by onSendSmsClick just before.
     */
    private void sendSms() {
        ApiResult result = uiasMgr.activationSendSms(inputValue);
        runOnUiThread(() -> onSendSmsResult(result));
    }

    /**
     * Passes the bean as a Parcelable extra under the key initData reads. The class to launch
     * comes from getClass with the ActivationActivity event.
     */
    public static void start(Context context, ActivationNextProcessBean bean) {
        Class aClass = KActivationActivity.getClass(context, KActivationActivity.class,
                KztUikitUtils.ReplaceActivityEvent.ActivationActivity);
        Intent intent = new Intent(context, aClass);
        intent.putExtra("ActivationNextProcessBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_activation;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nextProcessBean = intent.getParcelableExtra("ActivationNextProcessBean");
        // Prefills the phone field from the saved mobile-code user name, even before the bean is
        // checked.
        inputValue = PrefsUtils.getUsernameBySso(AuthnType.MOBILE_CODE);
        phoneInput.setText(inputValue);
        // Without a bean no step can be shown, so the screen closes at once.
        if (nextProcessBean == null) {
            ToastUtils.showLong("数据异常，请重试");
            finish();
            return;
        }
        skipButton.setVisibility(nextProcessBean.isCanSkip() ? View.VISIBLE : View.GONE);
        lastNode = nextProcessBean.isLastNode();
        nextButton.setText(lastNode ? "激活" : "下一步");
        if (!lastNode) {
            nextLabel = nextProcessBean.getNextLabel();
            // Normalised to an empty string so that both switches on it receive a string; empty
            // falls to the default case.
            nextLabel = nextLabel == null ? "" : nextLabel;
            switch (nextLabel) {
                case "userInfo":
                    titleLabel.setText("用户信息认证");
                    List<UserInfoFieldDtoBean> userInfoFieldDtoList = nextProcessBean.getUserInfoFieldDtoList();
                    // With no field list, the title is set but no input is shown.
                    if (userInfoFieldDtoList == null) {
                        return;
                    }
                    for (UserInfoFieldDtoBean bean :
                            userInfoFieldDtoList) {
                        if ("mobile".equals(bean.getFieldCode())) {
                            phoneLabelView.setText(bean.getFieldName());
                            // The server's field value becomes the hint, not prefilled text, so
                            // the user still has to type it.
                            phoneInput.setHint(bean.getFieldValue());
                            phoneLabelView.setVisibility(View.VISIBLE);
                            phoneInput.setVisibility(View.VISIBLE);
                        } else if ("email".equals(bean.getFieldCode())) {
                            emailLabel.setText(bean.getFieldName());
                            emailInput.setHint(bean.getFieldValue());
                            emailLabel.setVisibility(View.VISIBLE);
                            emailInput.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "account":
                    titleLabel.setText("初始账密认证");
                    userNameLabel.setVisibility(View.VISIBLE);
                    userNameInput.setVisibility(View.VISIBLE);
                    pwdLabel.setVisibility(View.VISIBLE);
                    pwdInput.setVisibility(View.VISIBLE);
                    break;
                case "sms":
                    titleLabel.setText("验证码验证");

                    phoneLabelView.setVisibility(View.VISIBLE);
                    phoneInput.setVisibility(View.VISIBLE);
                    smsLayout.setVisibility(View.VISIBLE);

                    break;
                case "password":
                    titleLabel.setText("设置密码");
                    // The fetch starts before the fields are shown. The rule label text is filled
                    // in when the policy arrives.
                    loadPwdPolicy();

                    newPwdLabel.setVisibility(View.VISIBLE);
                    newPwdInput.setVisibility(View.VISIBLE);
                    pwdRuleLabel.setVisibility(View.VISIBLE);
                    newPwdConfirmLabel.setVisibility(View.VISIBLE);
                    newPwdConfirmInput.setVisibility(View.VISIBLE);
                    break;
                case "fido":
                    titleLabel.setText("录入FIDO信息");
                    fidoButton.setVisibility(View.VISIBLE);
                    break;
                // Unlike onNextClick, an unknown label here only warns, and the screen stays open
                // with no step fields shown.
                default:
                    UikitLog.d("nextLabel = " + nextLabel);
                    ToastUtils.showLong("未知的流程标识，请联系管理员");
                    break;
            }
        }
    }


    @Override
    public void initListener() {
        getSmsButton.setOnClickListener(this::onSendSmsClick);
        fidoButton.setOnClickListener(KActivationActivity::onFidoClick);
        nextButton.setOnClickListener(this::onNextClick);
        skipButton.setOnClickListener(this::onSkipClick);
    }

    @Override
    public void initView() {
        titleLabel = findViewById(R.id.tv_title);
        userNameLabel = findViewById(R.id.tv_user_name);
        userNameInput = findViewById(R.id.et_user_name);
        phoneLabelView = findViewById(R.id.tv_phone);
        phoneInput = findViewById(R.id.et_phone);
        smsLayout = findViewById(R.id.cl_sms);
        smsLabel = findViewById(R.id.tv_sms);
        smsInput = findViewById(R.id.et_sms);
        getSmsButton = findViewById(R.id.tv_get_sms);
        emailLabel = findViewById(R.id.tv_email);
        emailInput = findViewById(R.id.et_email);
        pwdLabel = findViewById(R.id.tv_pwd);
        pwdInput = findViewById(R.id.et_pwd);
        newPwdLabel = findViewById(R.id.tv_new_pwd);
        newPwdInput = findViewById(R.id.et_new_pwd);
        pwdRuleLabel = findViewById(R.id.tv_pwd_rule);
        newPwdConfirmLabel = findViewById(R.id.tv_new_pwd_confirm);
        newPwdConfirmInput = findViewById(R.id.et_new_pwd_confirm);
        fidoButton = findViewById(R.id.btn_fido);
        nextButton = findViewById(R.id.btn_next);
        skipButton=findViewById(R.id.btn_skip);


        // Every optional view starts hidden, and initData reveals only the current step's views.
        // The Next button is not hidden here and stays visible.
        phoneLabelView.setVisibility(View.GONE);
        phoneInput.setVisibility(View.GONE);
        smsLayout.setVisibility(View.GONE);
        emailLabel.setVisibility(View.GONE);
        emailInput.setVisibility(View.GONE);
        userNameLabel.setVisibility(View.GONE);
        userNameInput.setVisibility(View.GONE);
        pwdLabel.setVisibility(View.GONE);
        pwdInput.setVisibility(View.GONE);
        newPwdLabel.setVisibility(View.GONE);
        newPwdInput.setVisibility(View.GONE);
        pwdRuleLabel.setVisibility(View.GONE);
        newPwdConfirmLabel.setVisibility(View.GONE);
        newPwdConfirmInput.setVisibility(View.GONE);
        fidoButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
    }

    /**
     * Handles the skip result the same way onProcessResult handles a normal submit: success opens
     * the next step, failure shows the error.
     */
    private void onNextStepResult(ApiResult apiResult) {
        loadingDialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            start(context, (ActivationNextProcessBean) apiResult.getResultObj());
        } else {
            ToastUtils.showError(apiResult.getError());
        }
    }

    /**
     * Sends the current label with the skip flag set and no field values. The button is shown only
     * when the bean allows skipping.
     */
    private void onSkipClick(View view) {
        ActivationRequest processDto = new ActivationRequest();
        processDto.setSessionId(nextProcessBean.getSessionId());
        processDto.setProcessLabel(nextProcessBean.getNextLabel());
        processDto.setSkipFlag(true);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> submitSkip(processDto));
    }

    private void fetchPwdPolicy() {
        ApiResult result = uiasMgr.getPwdPolicy();
        runOnUiThread(() -> onPwdPolicyResult(result));
    }

    /**
     * Only Boolean.TRUE starts the countdown, and the toast is shown before the keyboard opens.
     */
    private void onSendSmsResult(ApiResult apiResult) {
        // A result object other than Boolean.TRUE, including null, counts as a failure.
        boolean success = Boolean.TRUE.equals(apiResult.getResultObj());
        if (success) {
            ToastUtils.showShort("发送成功");
            beginSmsCountdown();
        } else {
            ToastUtils.showLong(apiResult.getError());
        }
    }

    /**
     * Skip and submit use the same activationProcess call and differ only in which result handler
     * runs.
     */
    private void submitSkip(ActivationRequest processDto) {
        ApiResult result = uiasMgr.activationProcess(processDto);
        runOnUiThread(() -> onNextStepResult(result));
    }

    private void submitProcess(ActivationRequest processDto) {
        ApiResult result = uiasMgr.activationProcess(processDto);
        runOnUiThread(() -> onProcessResult(result));
    }

    /**
     * Closes the dialog opened by loadPwdPolicy. An empty rule tip is replaced with fixed text,
     * and a failed fetch shows the error and closes the screen.
     */
    private void onPwdPolicyResult(ApiResult apiResult) {
        loadingDialog.hideDelayShow();
        boolean success = apiResult.isSuccess();
        if (success) {
            pwdPolicy = (PasswordRules) apiResult.getResultObj();
            String pwdRuleTip = pwdPolicy.getPwdRuleTip();
            if (TextUtils.isEmpty(pwdRuleTip)) {
                pwdRuleTip = "密码长度大于8位，小于16位";
            }
            pwdRuleLabel.setText(pwdRuleTip);
        } else {
            ToastUtils.showError(apiResult.getError());
            finish();
        }
    }

    /**
     * On success, closing the activation screens is left to ActivityStack.closeActivationActivity.
     * On failure the user stays on this step and can retry.
     */
    private void onActivationResult(ApiResult apiResult) {
        loadingDialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            ToastUtils.showShort("激活成功");
            ActivityStack.closeActivationActivity();
        } else {
            ToastUtils.showLong(apiResult.getError());
        }
    }
    /**
     * Opens the loading dialog that onPwdPolicyResult later hides, then fetches the policy in the
     * background.
     */
    private void loadPwdPolicy() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(this::fetchPwdPolicy);
    }
}
