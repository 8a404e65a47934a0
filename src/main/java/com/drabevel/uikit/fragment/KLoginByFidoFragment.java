/*
 * Runs FIDO login for this login screen. The flow starts by itself in onStart and again from the
 * login button. Each run shows a delayed loading dialog and passes the FIDO callback's success
 * result, with authnConfigKey, to the inherited handleLoginResult. A cancel only hides the dialog.
 */
package com.drabevel.uikit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentafen.sdk.fido.FidoManager;
import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.AuthUtils;
import torrirex.LoginResult;

public class KLoginByFidoFragment extends KLoginBaseFragment {

    protected Button btnActivation;
    protected Button btnLogin;
    protected TextView tvPickAuthType;

    public KLoginByFidoFragment(String authType) {
        super(authType);
    }

    private void onLoginClick(View view) {
        loginByFido();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_fido;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        btnLogin.setOnClickListener(view1 -> onLoginClick(view1));
    }

    @Override
    public void initView(Object obj, View view) {
        super.initView(obj, view);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        btnActivation = (Button) view.findViewById(R.id.btn_activation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the flow on every onStart, so coming back to this screen asks for FIDO again
        // without a button press.
        loginByFido();
    }

    private void loginByFido() {
        // A new dialog is stored in the shared field on each run, and the callbacks below read
        // that field when they fire.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        AuthUtils.loginByFido(activity, new FidoManager.Callback<LoginResult>() {
            @Override
            public void onCancel() {
                loadingDialog.hideDelayShow();
            }

            @Override
            public void onSuccess(ApiResult<LoginResult> apiResult) {
                handleLoginResult(authnConfigKey, apiResult);
            }
        });
    }
}
