/*
 * Logs in with an account name plus an identity-document number. The login button checks both
 * fields and may hash the number. It then remembers the account under ID_NUMBER, shows a delayed
 * loading dialog and sends the request on a background thread. The result goes to the inherited
 * handleLoginResult. initData puts the remembered account back into the field that initView bound.
 */
package com.drabevel.uikit.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.HashUtils;
import torrirex.LoginResult;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public class KLoginByIdNumFragment extends KLoginBaseFragment {

    protected Button btnLogin;
    protected EditText etIdNum;

    public KLoginByIdNumFragment(String authType) {
        super(authType);
    }

    /**
     * Runs on a background thread, so the blocking request and the handoff to handleLoginResult
     * both happen off the UI thread.
     */
    private void doLogin(String loginName, String loginIdNum) {
        ApiResult<LoginResult> result = uiasMgr.loginByIdNum(authnConfigKey, loginName, loginIdNum);
        handleLoginResult(authnConfigKey, result);
    }

    private void showPickAuthTypeDialog(View view) {
        String loginName = etAccount.getText().toString();
        String idNum = etIdNum.getText().toString();

        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.showShort(R.string.koal_tip_account_null);
            return;
        }
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showShort(R.string.koal_tip_id_number_null);
            return;
        }
        // The value changes only when the encrypt flag is set and the algorithm is exactly
        // SHA-256. Any other algorithm, or a null config bean, sends the number as typed.
        String loginIdNum = idNum;
        // 判断是否加密，如果加密则对证件号做 SHA-256 后再传
        if (authTypeConfigBean != null && authTypeConfigBean.isEncrypt()) {
            if ("SHA-256".equals(authTypeConfigBean.getAlgorithm())) {
                loginIdNum = HashUtils.getSHA256(loginIdNum);
            }
        }
        // The account is remembered before the request, so it is kept even when the login fails.
        PrefsUtils.saveUsernameBySso(AuthnType.ID_NUMBER, loginName);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        // Copied to a final local because the lambda cannot capture loginIdNum, which may be
        // reassigned above.
        String finalIdNum = loginIdNum;
        ThreadUtils.runInBackGroundThread(() -> doLogin(loginName, finalIdNum));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_id_num;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        // Replaces any userName the base class set, with no empty check. If nothing was stored for
        // ID_NUMBER, the field ends up with whatever that lookup returns.
        userName = PrefsUtils.getUsernameBySso(AuthnType.ID_NUMBER);
        etAccount.setText(userName);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        btnLogin.setOnClickListener(view1 -> showPickAuthTypeDialog(view1));
    }

    @Override
    public void initView(Object obj, View view) {
        super.initView(obj, view);
        etAccount = (EditText) view.findViewById(R.id.et_account);
        etIdNum = (EditText) view.findViewById(R.id.et_id_num);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
    }
}
