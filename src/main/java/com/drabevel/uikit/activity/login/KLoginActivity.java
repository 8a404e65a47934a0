/*
 * Hosts the login flow in one container, showing a fragment chosen from an authentication-type
 * string. start packs the auth config, the list of allowed next auth types and some display flags
 * into the Intent. initData reads them back, prefers the last auth type saved in preferences when
 * that type is in the allowed list, and adds the matching fragment. Fragments can later call
 * replaceFragment to move to the next step and handleOtherEvent to close the screen. A toolbar
 * menu item can start activation, and an optional link opens server configuration.
 */
package com.drabevel.uikit.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.activity.KCommonActivity;
import com.drabevel.uikit.activity.activation.KActivationActivity;
import com.drabevel.uikit.fragment.KLoginBaseFragment;
import com.drabevel.uikit.fragment.KLoginByCertFragment;
import com.drabevel.uikit.fragment.KLoginByCertSmsFragment;
import com.drabevel.uikit.fragment.KLoginByFidoFragment;
import com.drabevel.uikit.fragment.KLoginByIdNumFragment;
import com.drabevel.uikit.fragment.KLoginByMailFragment;
import com.drabevel.uikit.fragment.KLoginByOtpFragment;
import com.drabevel.uikit.fragment.KLoginByPwdFragment;
import com.drabevel.uikit.fragment.KLoginByPwdSmsFragment;
import com.drabevel.uikit.fragment.KLoginBySmsFragment;
import com.drabevel.uikit.fragment.KLoginByUnknownFragment;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ActivationRequest;
import torrirex.AuthUtils;
import torrirex.FragmentChangeManager;
import torrirex.LoadingDialogManager;
import torrirex.UikitLog;
import torrirex.LoginTicket;
import torrirex.PrefsUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KLoginActivity extends KBaseActivity {
    /**
     * Intent extra keys written by start and read back in initData.
     */
    protected static final String KEY_CONFIG_AUTH = "authnConfigKey";
    protected static final String KEY_NEXT_AUTH_LIST = "nextAuthListKey";
    protected static final String KEY_FIRST_LOGIN_ACTIVITY = "firstLoginActivity";
    protected static final String KEY_SECOND_AUTH_ACTIVITY = "secondAuthActivity";
    protected static final String KEY_SHOW_BACK_BUTTON = "showBackButton";

    protected LinearLayoutCompat llRoot;
    protected TextView tvConfigServer;
    protected LinearLayoutCompat llConfigServer;
    protected boolean isFirstLogin;
    protected boolean isSecondAuth;
    private boolean showBackButton;
    /**
     * Auth types allowed for this step, taken from the Intent; initData checks the saved last auth
     * type against it, and fragments can read it through getNextAuthTypeList.
     */
    private List<String> nextAuthTypeList;
    private long lastClickTime = 0;

    public static void start(Context context, String authnConfig, List<String> nextAuthList, boolean showBackButton, boolean firstLogin, boolean secondAuth) {
        Class<?> clz = KBaseActivity.getClass(context, KLoginActivity.class, KztUikitUtils.ReplaceActivityEvent.LoginActivity);
        Intent intent = new Intent(context, clz);
        intent.putExtra(KEY_CONFIG_AUTH, authnConfig);
        // The cast requires callers to pass an ArrayList or null; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra(KEY_NEXT_AUTH_LIST, (ArrayList<String>) nextAuthList);
        intent.putExtra(KEY_SHOW_BACK_BUTTON, showBackButton);
        intent.putExtra(KEY_FIRST_LOGIN_ACTIVITY, firstLogin);
        intent.putExtra(KEY_SECOND_AUTH_ACTIVITY, secondAuth);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_login;
    }

    @Override
    public void initView() {
        llRoot = findViewById(R.id.ll_root);
        kToolbar = findViewById(R.id.toolbar);
        llConfigServer = findViewById(R.id.ll_config_server);
        if (llConfigServer != null) {
            // The server-config row is shown only when the team config enables it.
            llConfigServer.setVisibility(teamConfig.isShowConfigServer() ? View.VISIBLE : View.GONE);
        }
        tvConfigServer = findViewById(R.id.tv_config_server);
        if (kToolbar != null) {
            kToolbar.inflateMenu(R.menu.koal_login_tools);
            // The activation menu item's visibility follows the static
            // LoadingDialogManager.visible flag at the time the view is built.
            kToolbar.getMenu().findItem(R.id.menu_activation).setVisible(LoadingDialogManager.visible);
            kToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
        }
    }

    private boolean onToolbarMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_activation) {
            // Returning true marks the click as handled; other menu items return false.
            ThreadUtils.runInBackGroundThread(this::runActivation);
            return true;
        }
        return false;
    }

    private void runActivation() {
        ActivationRequest initParam = new ActivationRequest();
        // The request is flagged as an initial config call; on success the activation screen
        // starts with the next-process bean the server returned.
        initParam.setIsInitConfig(true);
        ApiResult<ActivationNextProcessBean> result = uiasMgr.activationProcess(initParam);
        if (result.isSuccess()) {
            KActivationActivity.start(context, result.getResultObj());
        } else {
            ToastUtils.showError(result.getError());
        }
    }

    @Override
    public void initData() {
        setToolbar("");
        Intent intent = getIntent();
        String authnTypes = intent.getStringExtra(KEY_CONFIG_AUTH);
        nextAuthTypeList = intent.getStringArrayListExtra(KEY_NEXT_AUTH_LIST);
        isFirstLogin = intent.getBooleanExtra(KEY_FIRST_LOGIN_ACTIVITY, false);
        isSecondAuth = intent.getBooleanExtra(KEY_SECOND_AUTH_ACTIVITY, false);
        showBackButton = intent.getBooleanExtra(KEY_SHOW_BACK_BUTTON, false);
        if (!showBackButton) {
            // Without the back flag the navigation icon is removed from the toolbar.
            kToolbar.setNavigationIcon(null);
        }
        // If the saved last type is in nextAuthTypeList it replaces the Intent's authnTypes;
        // otherwise an error toast is shown and the Intent value is kept.
        String lastAuth = PrefsUtils.getLastAuthType(authnTypes);
        //数据合法性校验
        if (nextAuthTypeList.contains(lastAuth)) {
            authnTypes = lastAuth;
        } else {
            ToastUtils.showError("认证方式列表未包含上一次认证方式");
        }
        KLoginBaseFragment f = handleFragment(authnTypes);
        if (f != null) {
            FragmentChangeManager.addFragment(getSupportFragmentManager(), R.id.container, f);
        } else {
            activity.finish();
        }
    }

    @Override
    public void initListener() {
        if (tvConfigServer != null) {
            tvConfigServer.setOnClickListener(this::onConfigServerClick);
        }
    }

    private void onConfigServerClick(View v) {
        // Opens the common screen with the serverConfig key and the saved server URL, then
        // finishes this screen.
        KCommonActivity.start(context, "serverConfig", PrefsUtils.getConfigServerUrl());
        finish();
    }

    /**
     * Matches by prefix in a fixed order and the first match wins, so when one type string begins
     * with another, the earlier branch takes it. The DINGTALK_OAUTH and QYWX_OAUTH prefixes, and
     * any string that matches nothing, get a KLoginByUnknownFragment after a toast and an error
     * log.
     */
    public KLoginBaseFragment handleFragment(String authnTypes) {
        AuthUtils.getNextAuthUserName(authnTypes);
        KLoginBaseFragment fragment;
        if (authnTypes.startsWith(AuthnType.PWD.getType())) {
            fragment = new KLoginByPwdFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.PWD_MOBILE_CODE.getType())) {
            fragment = new KLoginByPwdSmsFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.CERT_MOBILE_CODE.getType())) {
            fragment = new KLoginByCertSmsFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.FIDO_UAF.getType())) {
            fragment = new KLoginByFidoFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.PKI_CERT.getType())) {
            fragment = new KLoginByCertFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.EMAIL_CODE.getType())) {
            fragment = new KLoginByMailFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.ID_NUMBER.getType())) {
            fragment = new KLoginByIdNumFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.MOBILE_CODE.getType())) {
            fragment = new KLoginBySmsFragment(authnTypes, false);
        } else if (authnTypes.startsWith(AuthnType.OTP.getType())) {
            fragment = new KLoginByOtpFragment(authnTypes);
        } else if (authnTypes.startsWith(AuthnType.DINGTALK_OAUTH.getDesc())
                || authnTypes.startsWith(AuthnType.QYWX_OAUTH.getType())) {
            ToastUtils.showShort("认证方式暂未实现");
            UikitLog.e("KLoginActivity", "parseInitResult: 认证方式暂未实现：" + authnTypes);
            fragment = new KLoginByUnknownFragment(authnTypes);
        } else {
            ToastUtils.showShort("不支持的认证方式，请联系管理员");
            UikitLog.e("KLoginActivity", "parseInitResult: 未知的登录方式：" + authnTypes);
            fragment = new KLoginByUnknownFragment(authnTypes);
        }
        return fragment;
    }

    public void replaceFragment(String nextAuthTypes) {
        KLoginBaseFragment f = handleFragment(nextAuthTypes);
        if (f != null) {
            // Swaps the fragment in R.id.container for the next auth step without restarting the
            // activity.
            FragmentChangeManager.replaceFragment(getSupportFragmentManager(), R.id.container, f, false);
        }
    }

    public void handleOtherEvent(LoginTicket ticket, LoadingDialog loadingDialog) {
        // The dialog is hidden only when it is present and showing, and the screen finishes in
        // either case.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hideDelayShow();
        }
        finish();
    }

    public List<String> getNextAuthTypeList() {
        return nextAuthTypeList;
    }

    @Override
    public void leftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and cleared before super.onDestroy so they do not outlive the
        // activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
            remindDialog = null;
        }
        super.onDestroy();
    }
}
