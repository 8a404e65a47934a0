/*
 * Turns FIDO login on or off from a single switch. Switching it on registers the current user with
 * FidoManager, and switching it off unregisters. Each call runs on a background thread while a
 * loading dialog is shown. RegisterCallback and UnregisterCallback receive the outcome and use the
 * static getters to hide the dialog, set the switch and store the state with PrefsUtils. The same
 * stored state seeds the switch in initView.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentafen.sdk.fido.FidoManager;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.SwitchButton;

import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.SsoUserInfo;

public class KAuthFidoManagerActivity extends KBaseActivity {

    private SwitchButton fidoSwitch;
    private SsoUserInfo userInfo;
    private FidoManager fidoManager;

    /**
     * All four dialog getters return the same loadingDialog field, so registration and
     * unregistration share one dialog, and a callback hides whichever one was shown.
     */
    public static LoadingDialog getUnregisterDialog(KAuthFidoManagerActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getUnregisterCancelDialog(KAuthFidoManagerActivity activity) {
        return activity.loadingDialog;
    }

    public static SwitchButton getFidoSwitch(KAuthFidoManagerActivity activity) {
        return activity.fidoSwitch;
    }

    public static LoadingDialog getRegisterDialog(KAuthFidoManagerActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog getRegisterCancelDialog(KAuthFidoManagerActivity activity) {
        return activity.loadingDialog;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthFidoManagerActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_auth_fido_manager;
    }

    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_fido_login));
        fidoSwitch = findViewById(R.id.sb_default_state);
        fidoSwitch.setChecked(PrefsUtils.getFidoState());
    }

    @Override
    public void initData() {
        // userInfo must be set before the switch is used, because onFidoSwitchChanged reads
        // userInfo.getId() for registration.
        userInfo = uiasMgr.getUserInfo();
        fidoManager = drabeVel.getFidoManager();
    }

    @Override
    public void initListener() {
        fidoSwitch.setOnChangedListener((v, isChoose) -> onFidoSwitchChanged(v, isChoose));
    }

    private void onFidoSwitchChanged(View v, boolean isChoose) {
        if (isChoose) {
            startRegisterFido(userInfo.getId());
        } else {
            unregisterFidoAsync();
        }
    }

    private void startRegisterFido(String userName) {
        // The dialog is created lazily on first use and reused afterwards; unregisterFidoAsync
        // relies on the same check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.delayShow();

        // registerFido runs off the main thread, and its result arrives through RegisterCallback
        // rather than as a return value.
        ThreadUtils.runInBackGroundThread(()-> {
            registerFido(userName);
        });
    }

    private void unregisterFido() {
        try {
            fidoManager.unregister(activity, new UnregisterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void unregisterFidoAsync(){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.delayShow();

        ThreadUtils.runInBackGroundThread(()-> {
            unregisterFido();
        });
    }

    private void registerFido(String userName) {
        try {
            fidoManager.register(activity,userName,new RegisterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
