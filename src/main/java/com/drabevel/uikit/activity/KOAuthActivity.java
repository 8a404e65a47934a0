/*
 * Shows a consent screen when another app, through a VIEW intent carrying an "auth_params" bundle,
 * asks for a login ticket. initData reads the package name and clientId into fields and fills in
 * both apps' icons and names. The allow button checks those fields, fetches a ticket on a
 * background thread, and broadcasts code, ticket and error back to the requesting package before
 * closing. The reject button only closes.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.SsoAppUtils;
import torrirex.UikitLog;
import torrirex.LoginTicket;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;
import torrirex.SsoUserInfo;

/**
 * 授权登录
 */
public class KOAuthActivity extends KBaseActivity {

    /**
     * Set only when the intent action is VIEW. Otherwise it stays null, and pressing allow then
     * closes the screen.
     */
    protected String clientId;
    protected String pkgName;
    protected ImageView ivAppIcon;
    protected TextView tvAppName;
    protected ImageView ivOtherAppIcon;
    protected TextView tvOtherAppName;
    protected ImageView ivUserIcon;
    protected TextView tvUserName;
    protected Button btnLoginAllow;
    protected Button btnLoginReject;

    protected SsoUserInfo userInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_oauth;
    }

    @Override
    public void initData() {
        userInfoBean = uiasMgr.getUserInfo();
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // A VIEW intent must carry this bundle, since it is read without a null check.
            Bundle bundle = intent.getBundleExtra("auth_params");
            String pkgName = bundle.getString("pkgName");
            // The name shown is the label of the package the ticket is sent to, not the caller's text.
            String appName = SsoAppUtils.getAppName(pkgName);
            String clientId = bundle.getString("clientId");
            String uasUrl = bundle.getString("uasUrl");
            UikitLog.d("OAuthActivity", String.format("initData: pkgName=%s,  appName=%s, clientId=%s, uasUrl=%s,", pkgName, appName, clientId, uasUrl));
            // Both values are stored before the empty check, which is why the allow handler has to
            // repeat that check.
            this.clientId = clientId;
            this.pkgName = pkgName;

            if (TextUtils.isEmpty(pkgName)) {
                ToastUtils.showLong("包名信息不能为空");
                return;
            }
            setView(pkgName, appName);
        }
    }

    @Override
    public void initListener() {
        btnLoginAllow.setOnClickListener(this::onLoginAllowClick);
        btnLoginReject.setOnClickListener(v -> finish());
    }

    @Override
    public void initView() {
        ivAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        ivOtherAppIcon = (ImageView) findViewById(R.id.iv_other_app_icon);
        tvOtherAppName = (TextView) findViewById(R.id.tv_other_app_name);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        btnLoginAllow = (Button) findViewById(R.id.btn_login_allow);
        btnLoginReject = (Button) findViewById(R.id.btn_login_reject);
    }

    public void handleLogin() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void sendBroadcast(String code, String data, String msg) {
        Intent intent = new Intent();
        // The result is packed under "result" with the keys code, data and msg. setPackage limits
        // delivery to the requesting app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("data", data);
        bundle.putString("msg", msg);
        intent.putExtra("result", bundle);
        intent.setAction("com.zentafen.ztclient.event");
        intent.setPackage(pkgName);
        sendBroadcast(intent);
    }

    public void setView(String pkgName, String appName) {
        ivAppIcon.setImageDrawable(SsoAppUtils.getAppIcon());
        tvAppName.setText(SsoAppUtils.getAppName());
        ivOtherAppIcon.setImageDrawable(SsoAppUtils.getAppIcon(pkgName));
        if (TextUtils.isEmpty(appName)) {
            tvOtherAppName.setText(SsoAppUtils.getAppName(pkgName));
        } else {
            tvOtherAppName.setText(appName);
        }
        // When not logged in, handleLogin is called, and its body is empty in this class.
        // Otherwise the current user's display name is shown.
        if (!uiasMgr.isLoginSuccessful()) {
            handleLogin();
        } else {
            if (userInfoBean != null) {
                tvUserName.setText(userInfoBean.getDisplayName());
            }
        }
    }

    private void onLoginAllowClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showLong("clientId参数错误，清检查参数");
            finish();
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            ToastUtils.showLong("包名信息不能为空");
            finish();
            return;
        }
        // The same clientId reaches getLoginTicket twice: once as busClientId through this copy
        // and once through the field.
        String busClientId = clientId;
        loadingDialog = new LoadingDialog(context); //登录验证中加载框
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> requestLoginTicket(busClientId));
    }

    private void requestLoginTicket(String busClientId) {
        // This runs on a background thread. The outcome is broadcast whether or not a ticket came
        // back, and data is null when loginTicket is missing.
        ApiResult<LoginTicket> loginTicketApiResult = uiasMgr.getLoginTicket(busClientId, clientId);
        LoginTicket loginTicket = loginTicketApiResult.getResultObj();
        sendBroadcast(loginTicketApiResult.getCode(), loginTicket == null ? null : loginTicket.getTicket(), loginTicketApiResult.getError());
        try {
            // The sleep happens on the background thread, holding the screen for half a second
            // after the broadcast before it closes.
            Thread.sleep(500);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, Intent intent) {
        Class cls = getClass(context, KOAuthActivity.class, KztUikitUtils.ReplaceActivityEvent.OAuthActivity);
        Intent oauthIntent = new Intent(context, cls);
        oauthIntent.setAction(intent.getAction());
        // Copying the action and every extra lets initData see ACTION_VIEW and the auth_params
        // bundle.
        oauthIntent.putExtras(intent);
        context.startActivity(oauthIntent);
    }
}
