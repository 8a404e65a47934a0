/*
 * Logs in with an account and password, plus a picture captcha when the auth config asks for one.
 * initView binds the views and shows the forgot-password link and the show-password eye only when
 * the team config allows them. initData prefills the account and, if a picture check is required,
 * shows the captcha row and loads an image, loading a new one on each tap. The captcha fetch and
 * the login request both run on background threads, and the image is posted back to the UI thread.
 * The login sends account, password and captcha text, remembers the account and passes the result
 * to the inherited handleLoginResult.
 */
package com.drabevel.uikit.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KForgetPasswordActivity;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.LoginResult;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public class KLoginByPwdFragment extends KLoginBaseFragment {

    protected TextView tvForgetPwd;
    protected Button btnLogin;
    protected EditText etPwd;

    protected EditText etPic;
    protected TextView tvPic;
    protected LinearLayout llPic;
    protected ImageView iv_pic;
    protected ImageView ivShowPwd;
    protected CheckBox cbSavePwd;

    /**
     * Flipped by each tap on the eye; false means the password is masked.
     */
    private boolean passwordVisible = false;

    //密码加密方式
    private String pwdEncryptType = "PLAIN";
    private String picCodeType = "0";

    public KLoginByPwdFragment(String authType) {
        super(authType);
    }

    /**
     * Runs on the UI thread. A successful result carries the captcha as a Bitmap, and a failure
     * shows its error info instead.
     */
    private void showPicCode(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            iv_pic.setImageBitmap((Bitmap) apiResult.getResultObj());
        } else {
            ToastUtils.showError(apiResult.getErrorInfo());
        }
    }

    /**
     * A blocking fetch on a background thread. The result is posted back because the ImageView
     * must be updated on the UI thread.
     */
    private void fetchPicCode() {
        ApiResult apiResult = uiasMgr.getPicCode();
        ThreadUtils.runInUiThread(() -> showPicCode(apiResult));
    }

    private void onPwdLoginClick(View view) {
        String phone = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        // Stays empty unless the config asks for the picture check, so no captcha text is sent
        // otherwise. A null config skips the check.
        String pic = "";
        if (null != authTypeConfigBean && authTypeConfigBean.isPictureParmaVerify()) {
            pic = etPic.getText().toString();
            if (TextUtils.isEmpty(pic)) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        // Final copy for the lambda, since pic may be reassigned above.
        String finalPic = pic;
        ThreadUtils.runInBackGroundThread(() -> doPwdLogin(phone, pwd, finalPic));
    }

    private void onForgetPwdClick(View view) {
        KForgetPasswordActivity.start(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_login_pwd;
    }

    /**
     * Binds the eye only when the layout has one. The listener is set even when initView hid the
     * eye because of the team config.
     */
    public void handleShowPwd() {
        if (ivShowPwd != null) {
            // 设置眼睛图标的点击事件
            ivShowPwd.setOnClickListener(view -> onShowPwdClick(view));
        }
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        if (TextUtils.isEmpty(userName)) {
            userName= PrefsUtils.getUsernameBySso(AuthnType.PWD);
        }
        etAccount.setText(userName);

        // Unlike the login click, this reads authTypeConfigBean without a null check, so it must
        // be set by the time initData runs.
        if (authTypeConfigBean.isPictureParmaVerify()) {
            llPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.VISIBLE);
            // Each tap on the image fetches a new captcha; the first one is loaded right away
            // below.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPic();
                }
            });
            showPic();
        } else {
            llPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);

        handleShowPwd();

        // 密码登录
        btnLogin.setOnClickListener(view1 -> onPwdLoginClick(view1));

        if (tvForgetPwd != null) {
            tvForgetPwd.setOnClickListener(view1 -> onForgetPwdClick(view1));
        }
    }

    @Override
    public void initView(Object obj, View view) {
        super.initView(obj, view);

        etAccount = (EditText) view.findViewById(R.id.et_phone);
        etPwd = (EditText) view.findViewById(R.id.et_pwd);
        etPic = (EditText) view.findViewById(R.id.et_pic);
        tvPic = (TextView) view.findViewById(R.id.tv_pic);
        llPic = (LinearLayout) view.findViewById(R.id.ll_pic);
        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        // cbAutoLogin is an inherited field and is bound here.
        cbAutoLogin = view.findViewById(R.id.cb_auto_login);
        cbSavePwd = view.findViewById(R.id.cb_save_pwd);

        ivShowPwd = (ImageView) view.findViewById(R.id.iv_show_pwd);
        tvForgetPwd = (TextView) view.findViewById(R.id.tv_pwd_forgot);
        if (tvForgetPwd != null) {
            // teamConfig must be set before initView runs. The null checks let a layout leave out
            // these two views.
            tvForgetPwd.setVisibility(teamConfig.isAllowForgetPwd() ? View.VISIBLE : View.GONE);
        }
        if (ivShowPwd != null) {
            ivShowPwd.setVisibility(teamConfig.isAllowShowPwd() ? View.VISIBLE : View.GONE);
        }
    }

    public void showPic() {
        ThreadUtils.runInBackGroundThread(() -> fetchPicCode());
    }

    private void onShowPwdClick(View v) {
        // Each tap swaps the transformation: HideReturnsTransformationMethod shows plain text and
        // PasswordTransformationMethod masks it. The icon changes to match.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    private void doPwdLogin(String phone, String pwd, String pic) {
        ApiResult<LoginResult> result = uiasMgr.loginByPwd(authnConfigKey, phone, pwd, pic);
        // The account is saved after the request returns, whatever the outcome.
        PrefsUtils.saveUsernameBySso(AuthnType.PWD, phone);
        handleLoginResult(authnConfigKey, result);
    }
}
