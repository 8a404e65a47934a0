/*
 * Account security hub. initView binds four cards from the layout, initListener attaches click
 * handlers to them, and each handler launches one other screen: authentication methods, password
 * change, certificate manager or device manager. The cards are protected fields, so a subclass can
 * reach them. start picks the class to launch through getClass with a ReplaceActivityEvent key
 * rather than naming this class directly.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.activity.KCertManagerActivity;
import com.drabevel.uikit.activity.activation.KChangePwdActivity;
import com.drabevel.uikit.util.KztUikitUtils;

public class KAccountSecurityActivity extends KBaseActivity {

    protected CardView llLoginManager;
    protected CardView llChangePwd;
    protected CardView llCertManager;
    protected CardView llDeviceManager;

    public static void start(Context context) {
        // The class actually started is whatever KBaseActivity.getClass returns for this class and
        // the AccountSecurityActivity key, and the intent is built from that result.
        Class clazz = getClass(context,
                KAccountSecurityActivity.class,
                KztUikitUtils.ReplaceActivityEvent.AccountSecurityActivity);
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_account_security;
    }

    /**
     * The four cards are only assigned in initView; if any is still null here, its
     * setOnClickListener call throws NullPointerException.
     */
    @Override
    public void initListener() {
        llLoginManager.setOnClickListener(v -> onLoginManagerClick(v));
        llChangePwd.setOnClickListener(v -> onChangePwdClick(v));
        llCertManager.setOnClickListener(v -> onCertManagerClick(v));
        llDeviceManager.setOnClickListener(v -> onDeviceManagerClick(v));
    }

    private void onDeviceManagerClick(View v) {
        KDeviceManagerActivity.start(context);
    }

    private void onCertManagerClick(View v) {

        KCertManagerActivity.start(context);

    }

    private void onChangePwdClick(View v) {
        KChangePwdActivity.start(context);

    }

    private void onLoginManagerClick(View v){
        KAuthenticationActivity.start(context);
    }


    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_title_account_security));
        llChangePwd = (CardView) findViewById(R.id.ll_change_pwd);
        llCertManager = (CardView) findViewById(R.id.tv_cert_manager);
        llDeviceManager = (CardView) findViewById(R.id.ll_device_manager);
        llLoginManager = findViewById(R.id.ll_login_manage);
    }

    @Override
    public void initData() {

    }
}
