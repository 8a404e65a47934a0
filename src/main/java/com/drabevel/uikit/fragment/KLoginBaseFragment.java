/*
 * Shared base for login screens, each bound to one authentication configuration key given at
 * construction. initView finds the common header views, and initData fills them from the team
 * configuration. initData also loads the next-step auth types and the stored auto-login flag.
 * initListener opens a picker of the other auth types, and choosing one asks the login activity to
 * switch fragments. Subclasses pass their outcome to handleLoginResult, which saves the auth type
 * on success, offers account activation on one specific error code, and otherwise reports the
 * error.
 */
package com.drabevel.uikit.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.activation.KActivationActivity;
import com.drabevel.uikit.activity.login.KLoginActivity;
import com.drabevel.uikit.view.PickAuthTypeDialog;
import com.drabevel.uikit.view.RemindDialog;

import torrirex.ActivationRequest;
import torrirex.ApiResult;
import torrirex.AuthTypeBean;
import torrirex.AuthTypeConfig;
import torrirex.AuthUtils;
import torrirex.LoadingDialogManager;
import torrirex.LoginResult;
import torrirex.UikitLog;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class KLoginBaseFragment extends KBaseFragment {

    protected static final String KEY_CONFIG_AUTH_KEY = "authnConfigKey";
    protected EditText etAccount;
    protected CheckBox cbAutoLogin;
    protected ImageView ivLogo;
    protected TextView tvLabel;
    protected TextView tvToRegister;
    /**
     * Config for this screen's own key, taken from the map in initData; it is null if the map has
     * no entry for the key.
     */
    protected AuthTypeConfig authTypeConfigBean;
    protected String authnConfigKey;
    protected PickAuthTypeDialog dialog;
    /**
     * Filled in initData and read by pickAuthType, so the picker must not be built before initData
     * has run.
     */
    protected Map<String, AuthTypeConfig> allNextAuthConfigMap;
    /**
     * Auth type names supplied by the login activity. The field stays null under any other host,
     * which hides the picker link.
     */
    protected List<String> authTypeList;
    protected String userName;
    private TextView pickAuthTypeView;

    public KLoginBaseFragment(String authnConfigKey) {
        this.authnConfigKey = authnConfigKey;
    }

    /**
     * pos is not used. The bean's type string names the fragment the login activity should show
     * next; under any other host only the dialog closes.
     */
    private void onAuthTypeSelected(int pos, AuthTypeBean bean) {
        String authType = bean.getType();
        if (activity instanceof KLoginActivity) {
            KLoginActivity act = (KLoginActivity) activity;
            act.replaceFragment(authType);
        }
        dialog.dismiss();
    }

    private void showPickAuthTypeDialog(View v) {
        pickAuthType(context).show();
    }

    /**
     * Persists the checkbox state on each click, so the next initData restores it.
     */
    private void onAutoLoginClick(View v) {
        boolean checked = cbAutoLogin.isChecked();
        enableAutoLogin(checked);
    }

    public void enableAutoLogin(boolean enable) {
        PrefsUtils.saveAutoLoginState(enable);
    }

    public boolean getAutoLoginState() {
        return PrefsUtils.getAutoLoginState();
    }

    public void handleErrResult(ApiResult res) {
        hideLoadingDialog();
        AuthUtils.handleErrResult(res);
    }

    /**
     * On success the type is saved as the last one used and the result goes to the parser, with
     * the loading dialog left as it is. The not-activated code hides the loading dialog and posts
     * the remind dialog to the UI thread.
     */
    public void handleLoginResult(String authType, ApiResult<LoginResult> res) {
        if (res.isSuccess()) {
            PrefsUtils.saveLastAuthType(authType);
            AuthUtils.parseLoginResult(context, res.getResultObj());
        } else if ("010001003022".equals(res.getCode())) {
            hideLoadingDialog();
            ThreadUtils.runInUiThread(this::showAccountNotActivatedDialog);
        } else {
            hideLoadingDialog();
            AuthUtils.handleErrResult(res);
        }
    }

    @Override
    public void initData(View view) {
        UikitLog.d(authnConfigKey);
        // A non-empty user name carried over from an earlier step locks the account field.
        // etAccount is not assigned in this class, so it stays null unless a subclass sets it in
        // initView.
        userName = AuthUtils.getNextAuthUserName(authnConfigKey);
        if (!TextUtils.isEmpty(userName)) {
            if (etAccount != null) {
                etAccount.setEnabled(false);
            }
        }
        allNextAuthConfigMap = AuthUtils.getAllNextAuthTypeConfigMap();
        authTypeConfigBean = allNextAuthConfigMap.get(authnConfigKey);
        if (activity instanceof KLoginActivity) {
            authTypeList = ((KLoginActivity) activity).getNextAuthTypeList();
        }
        int appIcon = R.mipmap.logo;
        String appName = getString(R.string.koal_app_name);
        // Team values win only when set: an icon id above zero or a non-empty name. Otherwise the
        // bundled logo and app name string are kept.
        if (teamConfig.getAppIcon() > 0) {
            appIcon = teamConfig.getAppIcon();
        }
        if (!TextUtils.isEmpty(teamConfig.getAppName())) {
            appName = teamConfig.getAppName();
        }
        
        // 配置是否启用新登录方式
        uiasMgr.setUseLoginV2(teamConfig.isSdkMode());
        
        if (ivLogo != null) {
            ivLogo.setImageResource(appIcon);
        }
        if (tvLabel != null) {
            tvLabel.setText(appName);
        }
        if (pickAuthTypeView != null) {
            // The picker link shows only when there is a choice to make. A null list or a list of
            // one type hides it, two types show it, and an empty list also shows it.
            pickAuthTypeView.setVisibility(authTypeList == null || authTypeList.size() == 1 ? View.GONE : View.VISIBLE);
        }
        if (cbAutoLogin != null) {
            cbAutoLogin.setChecked(getAutoLoginState());
            cbAutoLogin.setOnClickListener(this::onAutoLoginClick);
        }
    }

    @Override
    public void initListener(View view) {
        if (pickAuthTypeView != null) {
            pickAuthTypeView.setOnClickListener(this::showPickAuthTypeDialog);
        }
    }

    /**
     * Runs first of the three hooks. Subclasses that override it must call it to get these views,
     * since each later use skips a null view.
     */
    @Override
    public void initView(Object obj, View view) {
        ivLogo = view.findViewById(R.id.iv_logo);
        pickAuthTypeView = view.findViewById(R.id.tv_pick_auth_type);
        tvLabel = view.findViewById(R.id.tv_label);
        tvToRegister = view.findViewById(R.id.tv_to_register);
        if (tvToRegister != null) {
            // The register link's visibility follows the global flag on the loading dialog
            // manager.
            tvToRegister.setVisibility(LoadingDialogManager.enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the picker before the base class closes the loading and remind dialogs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds a fresh picker on each call and keeps it in dialog, so the selection callback and
     * onDestroyView can close it. Names missing from the config map, or disabled there, are
     * skipped. Each remaining name is tested against every type prefix with separate checks, so a
     * name matching several prefixes yields one entry per match and a name matching none yields
     * nothing. The FIDO, face, PKI certificate and OTP types also need their stored enable flags.
     */
    public PickAuthTypeDialog pickAuthType(Context context) {
        List<AuthTypeBean> dataList = new ArrayList<>();
        if (authTypeList != null && authTypeList.size() > 0) {
            for (String name : authTypeList) {
                AuthTypeConfig item = allNextAuthConfigMap.get(name);
                if (item == null || !item.isEnabled()) {
                    continue;
                }
                if (name.startsWith(AuthnType.FIDO_UAF.getType()) && PrefsUtils.getFidoState()) {
                    //生物认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_fingerprint));
                }
                if (name.startsWith(AuthnType.FACE.getType()) && PrefsUtils.getFaceState()) {
                    //人脸认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_face_rec));
                }
                if (name.startsWith(AuthnType.DINGTALK_OAUTH.getType())) {
                    //钉钉认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_eye_rec));
                }
                if (name.startsWith(AuthnType.PWD.getType())) {
                    //静态密码认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_password));
                }
                if (name.startsWith(AuthnType.PWD_MOBILE_CODE.getType())) {
                    //静态密码和短信认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_password));
                }
                if (name.startsWith(AuthnType.PKI_CERT.getType()) && PrefsUtils.getCertLoginState()) {
                    //证书认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_cert));
                }
                if (name.startsWith(AuthnType.CERT_MOBILE_CODE.getType())) {
                    //证书和短信认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_cert));
                }
                if (name.startsWith(AuthnType.SSL_CERT.getType())) {
                    //SSL证书认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_ssl));
                }
                if (name.startsWith(AuthnType.MOBILE_CODE.getType())) {
                    //短信验证码认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_sms));
                }
                if (name.startsWith(AuthnType.QR_CODE.getType())) {
                    //二维码认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_qr_code));
                }
                if (name.startsWith(AuthnType.EMAIL_CODE.getType())) {
                    //邮箱认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_email));
                }
                if (name.startsWith(AuthnType.ID_NUMBER.getType())) {
                    //证件号码认证
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_id_number));
                }
                if (name.startsWith(AuthnType.OTP.getType()) && PrefsUtils.getOtpLoginState()) {
                    //手机令牌
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_otp));
                }
                if (name.startsWith(AuthnType.MOBILE_AUTO_LOGIN.getType())) {
                    //一键登录
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_one_key));
                }
                if (name.startsWith(AuthnType.REAL_PERSON.getType())) {
                    //活体检测
                    dataList.add(new AuthTypeBean(name, item.getName(), R.mipmap.auth_face_rec));
                }
            }
        }
        dialog = new PickAuthTypeDialog(context);
        dialog.setData(dataList);
        dialog.setItemClick(this::onAuthTypeSelected);
        return dialog;
    }


    /**
     * Runs on a background thread started from the remind dialog, because activationProcess
     * returns its result directly. Success opens the activation screen with the next-step data;
     * failure shows the error.
     */
    private void startActivation() {
        ActivationRequest request = new ActivationRequest();
        request.setIsInitConfig(true);
        ApiResult<ActivationNextProcessBean> result = uiasMgr.activationProcess(request);
        if (result.isSuccess()) {
            KActivationActivity.start(context, result.getResultObj());
        } else {
            ToastUtils.showError(result.getError());
        }
    }

    private void showAccountNotActivatedDialog() {
        // Stored in the base field so onDestroyView dismisses it. The dialog is shown before its
        // title, text and buttons are set, and the cancel button has no listener.
        remindDialog = new RemindDialog(context);
        remindDialog.show();
        remindDialog.setTitle("提示");
        remindDialog.setContent("账号未激活,请先激活账号");
        remindDialog.setLeftBtn("取消", null);
        remindDialog.setRightBtn("去激活", this::onRemindActivateClick);
    }

    private void onRemindActivateClick(View v) {
        ThreadUtils.runInBackGroundThread(this::startActivation);
    }

    /**
     * Does nothing when no loading dialog was created; otherwise it hands off to the dialog's
     * delayed hide.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideDelayShow();
        }
    }


}
