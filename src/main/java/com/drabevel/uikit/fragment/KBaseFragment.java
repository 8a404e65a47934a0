/*
 * Base fragment that fills shared fields before any subclass hook runs. onCreateView captures the
 * activity, context, team configuration, core object and its API manager, inflates the subclass
 * layout, then calls initView, initData and initListener in that fixed order. onDestroyView closes
 * the loading and remind dialogs that subclasses may have opened.
 */
package com.drabevel.uikit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.RemindDialog;

import torrirex.ActivityStack;
import torrirex.DrabeVelCore;
import torrirex.LoginResult;
import torrirex.SessionStore;
import torrirex.SsoApiService;
import torrirex.SsoLoginImpl;
import torrirex.PkiConfig;
import torrirex.ToastUtils;

public abstract class KBaseFragment extends Fragment {

    protected static final String KEY_CONFIG_AUTH_KEY = "authnConfigKey";
    protected Activity activity;
    protected Context context;
    protected DrabeVelCore drabeVel;
    protected SsoApiService uiasMgr;
    protected LoadingDialog loadingDialog;
    protected RemindDialog remindDialog;
    protected TeamConfig teamConfig;

    public abstract int getLayoutResId();

    public abstract void initView(Object obj, View view);

    public abstract void initData(View view);

    public abstract void initListener(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        teamConfig = PkiConfig.getTeamConfig();
        View view = inflater.inflate(getLayoutResId(), container, false);
        drabeVel = SsoLoginImpl.getInstance().getDrabeVel();
        // uiasMgr is read from drabeVel, so this line must stay after the singleton lookup above.
        uiasMgr = drabeVel.getKZTUiasMgr();
        initView(this, view);
        initData(view);
        initListener(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Each dialog is dismissed and cleared before super, so none outlives the view it was
        // shown over. A null field means that dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
            remindDialog = null;
        }
        super.onDestroyView();
    }


    /**
     * Returns true when a login result exists but its session id is no longer valid, after closing
     * the other activities and restarting at the welcome action. Returns false when no result is
     * stored or the session is still valid, so callers continue only on false.
     */
    public boolean checkSessionValid() {
        LoginResult loginResult = SessionStore.getLoginResult();
        if (loginResult != null && !loginResult.isValidSessionId()) {
            ToastUtils.showLong("会话已过期，请重新登录");
            ActivityStack.closeOtherActivity();
            Intent intent = new Intent("action.com.koal.welcome");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return
            // to screens of the expired session.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }
        return false;
    }
}
