/*
 * Logs in with a phone number, certificate password and SMS code. Requesting a code is gated:
 * showPickAuthTypeDialog checks the fields, initialises the cert helper for the phone number and
 * verifies the password as the device PIN, and only then does sendSmsByPwd request the code on a
 * background thread. After a successful send, a KLoginViewModel countdown drives the resend
 * button. The login button validates all three fields and runs loginByCertSms off the UI thread,
 * which saves the account and passes the result to handleLoginResult. Links open CDS screens to
 * reset the PIN or issue a certificate, and a successful return refreshes certList.
 */
package com.drabevel.uikit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.sdk.SdkError;
import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.login.cds.KLoginByCdsActivity;
import com.drabevel.uikit.activity.login.cds.KLoginByCdsSmsActivity;
import com.drabevel.uikit.activity.login.cds.KLoginCdsBaseActivity;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.viewmodel.KLoginViewModel;

import torrirex.LoginResult;
import torrirex.KeyboardUtils;
import torrirex.ToastUtils;
import torrirex.CertInfo;
import torrirex.ApiResult;
import torrirex.PrefsUtils;
import torrirex.AppContextHolder;
import torrirex.UikitLog;
import torrirex.ThreadUtils;

import java.util.List;

/**
 * 手机号 + 证书密码 + 短信验证码登录
 */
public class KLoginByCertSmsFragment extends KLoginBaseFragment  {

    protected CheckBox cbSavePwd;
    protected EditText etPwd;
    protected ImageView ivShowPwd;
    private boolean isShowPwd;
    protected TextView tvForgetPwd;
    protected Button btnLogin;
    protected EditText etVerifyCode;
    protected Button btnVerifyCode;
    protected TextView tvIssuerCert;
    private KLoginViewModel viewModel;
    private String encryptMode = "PLAIN";
    private String userType = "0";
    /**
     * Raw list filled by getCertList only on success; a failed load keeps the previous value.
     */
    private List certList;

    public KLoginByCertSmsFragment(String configKey) {
        super(configKey);
    }
    /**
     * 签发证书, 申请证书, 回调
     */
    protected final ActivityResultLauncher<Intent> issuerCert = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onIssuerCertResult
    );

    @Override
    public int getLayoutResId(){
        return R.layout.koal_fragment_login_cert_sms;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        // The cached account is used only when no userName was already set.
        if (TextUtils.isEmpty(userName)) {
            // 获取缓存的上次登录用户账号
            userName = PrefsUtils.getUsernameBySso(AuthnType.PWD_MOBILE_CODE);
        }
        etAccount.setText(userName);
    }

    @Override
    public void initView(Object objData, View view) {
        super.initView(objData, view);
        // etAccount and cbAutoLogin are base-class fields, pointed here at this layout's phone
        // field and checkbox.
        etAccount = view.findViewById(R.id.et_phone);
        etPwd = view.findViewById(R.id.et_pwd);
        btnLogin = view.findViewById(R.id.btn_login);
        cbAutoLogin = view.findViewById(R.id.cb_auto_login);
        cbSavePwd = view.findViewById(R.id.cb_save_pwd);
        ivShowPwd = view.findViewById(R.id.iv_show_pwd);
        tvForgetPwd = view.findViewById(R.id.tv_pwd_forgot);
        // findViewById returns null when the layout lacks a view, so the optional links are
        // checked before their visibility is set from the team configuration.
        if (tvForgetPwd != null) {
            tvForgetPwd.setVisibility(teamConfig.isAllowForgetPwd() ? View.VISIBLE : View.GONE);
        }
        if (ivShowPwd != null) {
            ivShowPwd.setVisibility(teamConfig.isAllowShowPwd() ? View.VISIBLE : View.GONE);
        }
        etVerifyCode = view.findViewById(R.id.et_verify_code);
        btnVerifyCode = view.findViewById(R.id.btn_verify_code);
        tvIssuerCert = view.findViewById(R.id.tv_cds_cert);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);

        handleShowPwd();
        // The code button does not send at once; it first verifies the password locally, in
        // showPickAuthTypeDialog.
        btnVerifyCode.setOnClickListener(this::showPickAuthTypeDialog);
        btnLogin.setOnClickListener(this::onLoginClick);
        if (tvForgetPwd != null) {
            tvForgetPwd.setOnClickListener(this::onResetPinClick);
        }
        if (tvIssuerCert != null) {
            tvIssuerCert.setOnClickListener(this::onIssuerCertClick);
        }
    }

    /**
     * 处理密码显示/隐藏
     */
    public void handleShowPwd() {
        // 显示密码
        if (ivShowPwd != null) {
            ivShowPwd.setOnClickListener(this::onTogglePwdVisibility);
        }
    }

    /**
     * 校验证书口令, 通过后发送短信验证码
     */
    private void showPickAuthTypeDialog(View view) {
        String account = etAccount.getText()
                .toString();
        String certCode = etPwd.getText()
                .toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(certCode)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        // Runs on the UI thread from the click. The helper is initialised with the phone number
        // before verifyPin is called on the device manager.
        drabeVel.initCertHelper(account);
        ApiResult verifyPinResult = drabeVel.getDeviceMgr()
                .verifyPin(certCode);

        if (verifyPinResult.isSuccess()) {
            sendSmsByPwd(account);
        } else {
            UikitLog.d("verifyPin = " + verifyPinResult.getErrorInfo());
            String code = verifyPinResult.getCode();
            // Two known SDK error codes show the SDK's own message for that error; any other
            // failure shows the result's error info.
            if (SdkError.ERROR_CDS_PIN_ERROR.getCode()
                    .equals(code)) {
                ToastUtils.showError(SdkError.ERROR_CDS_PIN_ERROR.getErrorInfo());
            } else if (SdkError.ERROR_CDS_USER_NOT_EXIST.getCode()
                    .equals(code)) {
                ToastUtils.showError(SdkError.ERROR_CDS_USER_NOT_EXIST.getErrorInfo());
            } else {
                ToastUtils.showError(verifyPinResult.getErrorInfo());
            }
        }
    }

    /**
     * 点击密码显示/隐藏切换按钮事件处理器
     */
    private void onTogglePwdVisibility(View view) {
        // isShowPwd starts false, so the first tap reveals the password and the next one masks it
        // again.
        isShowPwd = !isShowPwd;
        if (isShowPwd) {
            // 设置显示密码
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye);
        } else {
            // 设置隐藏密码
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    /**
     * 发送短信验证码
     * @param account 手机号
     */
    public void sendSmsByPwd(String account) {
        // The view model is created once and reused, and its countdown is observed with this
        // fragment as lifecycle owner.
        if (viewModel == null) {
            viewModel = new KLoginViewModel(AppContextHolder.getContext());
        }
        viewModel.getCountdown()
                .observe(this, integer -> updateCountdown(integer));
        // Shown immediately and hidden by hideDelayShow in onMobileCodeResult once the request
        // returns.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // 请求短信验证码
        ThreadUtils.runInBackGroundThread(() -> requestMobileCode(account));
    }

    /**
     * 密码+短信登录
     */
    private void onLoginClick(View view) {
        final String account = etAccount.getText()
                .toString();
        String password = etPwd.getText()
                .toString();
        final String smsCode = etVerifyCode.getText()
                .toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }

        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();

        // The network login runs in the background. The loading dialog is left to the base class's
        // handleLoginResult.
        ThreadUtils.runInBackGroundThread(() -> loginByCertSms(account, smsCode, password));

    }

    /**
     * 密码+短信登录
     * @param account 手机号
     * @param smsCode 短信验证码
     * @param certPwd 证书口令
     */
    private void loginByCertSms(String account, String smsCode, String certPwd) {
        ApiResult<LoginResult> resultBean = drabeVel.loginByCertSms(account, smsCode, certPwd);
        // 保存登录账号
        PrefsUtils.saveUsernameBySso(AuthnType.CERT_MOBILE_CODE, account);
        handleLoginResult(authnConfigKey, resultBean);
    }


    /**
     * 初始化CDS PIN
     */
    private void onResetPinClick(View view) {
        launchCdsActivity(KLoginCdsBaseActivity.ACTION_TYPE.RESET_PIN);
    }

    /**
     * 申请证书
     */
    private void onIssuerCertClick(View view) {
        launchCdsActivity(KLoginCdsBaseActivity.ACTION_TYPE.ISSUER);
    }

    /**
     * 启动CDS对应的Activity
     * @param actionType 操作类型
     */
    private void launchCdsActivity(KLoginCdsBaseActivity.ACTION_TYPE actionType) {
        Class tClass;
        // 判断用户是需要密码登录, 还是短信验证码登录
        if (teamConfig.getAuthType() == TeamConfig.CdsAuthType.PWD) {
            tClass = KztUikitUtils.resolveActivityClass(context, KLoginByCdsActivity.class,
                    KztUikitUtils.ReplaceActivityEvent.LoginByCdsActivity);
        } else {
            tClass = KztUikitUtils.resolveActivityClass(context, KLoginByCdsSmsActivity.class,
                    KztUikitUtils.ReplaceActivityEvent.LoginByCdsSmsActivity);
        }
        Intent intent2b = new Intent(context, tClass);
        // The action name is sent as text under "actionTypeKey", and the result returns to
        // onIssuerCertResult.
        intent2b.putExtra("actionTypeKey", actionType.name());
        issuerCert.launch(intent2b);
    }

    /**
     * 回调，签发证书
     */
    private void onIssuerCertResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // 从CDS界面成功返回时, 重新读取证书列表
            getCertList();
        }
    }

    /**
     * 获取当前Device中所有的用户证书列表
     */
    public void getCertList() {
        // Runs on the thread of the activity-result callback.
        ApiResult<List<CertInfo>> listResultBean = drabeVel.getDeviceMgr()
                .getCertList();
        if (listResultBean.isSuccess()) {
            certList = listResultBean.getResultObj();
        }
    }

    private void updateCountdown(Integer integer) {
        // At zero the button is re-enabled with plain resend text. Other values only update the
        // seconds shown, while the button stays disabled from startCountdown.
        if (integer == 0) {
            btnVerifyCode.setText("重新发送");
            btnVerifyCode.setEnabled(true);
        } else {
            btnVerifyCode.setText("重新发送(" + integer + "s)");
        }
    }

    private void requestMobileCode(String account) {
        // Runs on the background thread; the result is posted back to the UI thread, because
        // onMobileCodeResult touches views.
        ApiResult resultBean = uiasMgr.getMobileCode(account);
        ThreadUtils.runInUiThread(() -> onMobileCodeResult(resultBean));
    }

    private void onMobileCodeResult(ApiResult resultBean) {
        // The dialog opened in sendSmsByPwd is closed whether or not the send succeeded.
        loadingDialog.hideDelayShow();
        if (resultBean.isSuccess()) {
            ToastUtils.showShort("短信发送成功");
            startCountdown();
        } else {
            ToastUtils.showError(resultBean.getErrorInfo());
        }
    }

    private void startCountdown() {
        // Focuses the code field with the keyboard and disables the button until the countdown
        // reports zero.
        KeyboardUtils.showSoftInputFromWindow(activity, etVerifyCode);
        btnVerifyCode.setEnabled(false);
        viewModel.startCountdown(60200);
    }
}
