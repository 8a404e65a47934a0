/*
 * Certificate login setting. The switch is seeded from PrefsUtils.getCertLoginState in initView,
 * and every change is written straight back with saveCertLoginState, with no server call or dialog
 * in between.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.view.SwitchButton;

import torrirex.PrefsUtils;

public class KAuthPkiCertManagerActivity extends KBaseActivity {
    private SwitchButton certSwitch;

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthPkiCertManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_auth_pki_cert_manager;
    }

    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_cert_login));
        certSwitch = findViewById(R.id.sb_default_state);
        boolean certState = PrefsUtils.getCertLoginState();
        certSwitch.setChecked(certState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        certSwitch.setOnChangedListener(KAuthPkiCertManagerActivity::onCertSwitchChanged);
    }

    /**
     * Static because it touches only PrefsUtils and no instance state, which lets initListener
     * pass it as a method reference; the stored value is exactly the switch's new state.
     */
    private static void onCertSwitchChanged(View v, boolean isChoose) {
        PrefsUtils.saveCertLoginState(isChoose);
    }
}
