/*
 * Lets a signed-in user change their password. When the screen opens it loads the password policy
 * in the background, checks the three entered fields against that policy on submit, and then sends
 * the change request on a background thread. Both network calls run through
 * ThreadUtils.runInBackGroundThread and return their ApiResult with runOnUiThread, where the
 * shared loadingDialog is hidden and the outcome is shown. The pwdPolicy field links the two
 * flows: it stays null until the policy call succeeds, and until then submission falls back to a
 * fixed 8–16 length check.
 */
package com.drabevel.uikit.activity.activation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.bean.EventType;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.LiveDataBus;
import torrirex.PasswordRules;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

public class KChangePwdActivity extends KBaseActivity {

    protected EditText etOldPwd;
    protected EditText etNewPwd;
    protected EditText etNewPwdAgain;
    protected TextView tvRuleTip;
    protected Button btnDone;
    protected ImageView ivPwdShowOld;
    protected ImageView ivPwdShowNew;
    protected ImageView ivPwdShowAgain;
    /**
     * Each flag starts false, matching a masked field; its toggle method flips it and sets the
     * transformation and icon together, so flag and field stay in step.
     */
    private boolean oldPwdVisible = false;
    private boolean newPwdVisible = false;
    private boolean againPwdVisible = false;
    /**
     * Null until onPwdPolicyResult stores a successful result; submitChangePwd reads it to choose
     * between the default and the policy checks.
     */
    private PasswordRules pwdPolicy;

    public static void start(Context context) {
        // The target class comes from getClass with this class and a ReplaceActivityEvent key
        // rather than being fixed here.
        Class<?> clz = getClass(context, KChangePwdActivity.class, KztUikitUtils.ReplaceActivityEvent.ChangePwdActivity);
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_change_pwd;
    }

    @Override
    public void initView() {
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_pwd);
        etNewPwdAgain = findViewById(R.id.et_pwd_again);
        tvRuleTip = findViewById(R.id.tv_pwd_rule);
        btnDone = findViewById(R.id.btn_done);
        ivPwdShowOld = findViewById(R.id.iv_show_pwd_old);
        ivPwdShowNew = findViewById(R.id.iv_show_pwd);
        ivPwdShowAgain = findViewById(R.id.iv_show_pwd_again);
        // The three eye icons are shown only when the team config allows showing passwords; the
        // null checks let a layout that lacks any of them still load.
        boolean showPwd = teamConfig.isAllowShowPwd();
        if (ivPwdShowOld != null) {
            ivPwdShowOld.setVisibility(showPwd ? View.VISIBLE : View.GONE);
        }
        if (ivPwdShowNew != null) {
            ivPwdShowNew.setVisibility(showPwd ? View.VISIBLE : View.GONE);
        }
        if (ivPwdShowAgain != null) {
            ivPwdShowAgain.setVisibility(showPwd ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        loadPwdPolicy();
    }

    @Override
    public void initListener() {
        handleShowPwd();
        btnDone.setOnClickListener(this::submitChangePwd);
    }

    private void onChangePwdResult(ApiResult<String> result) {
        loadingDialog.hideDelayShow();
        // The result is posted on LiveDataBus under the CHANGE_PWD event name before branching, so
        // observers receive it on both success and failure.
        LiveDataBus.get().with(EventType.CHANGE_PWD.name(), ApiResult.class).postValue(result);
        if (result.isSuccess()) {
            handleChangePwdSuccess();
        } else {
            handleChangePwdFail(result);
        }
    }

    private void onPwdPolicyResult(ApiResult<PasswordRules> result) {
        loadingDialog.hideDelayShow();
        if (result.isSuccess()) {
            // When checkSessionValid returns true the method returns early, leaving pwdPolicy null
            // and the rule text unset.
            if (checkSessionValid()) return;
            pwdPolicy = result.getResultObj();
            String ruleTip = pwdPolicy.getPwdRuleTip();
            // An empty tip from the server is replaced by a built-in length hint.
            if (TextUtils.isEmpty(ruleTip)) {
                ruleTip = "密码长度大于8位，小于16位";
            }
            tvRuleTip.setText(ruleTip);
        } else {
            // Without a policy the screen shows the error and closes instead of allowing a change.
            ToastUtils.showError(result.getError());
            finish();
        }
    }

    public void handleChangePwdSuccess() {
        Intent intent = new Intent();
        // RESULT_OK with an empty Intent tells a caller that started this screen for a result that
        // the change succeeded.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void handleChangePwdFail(ApiResult<String> result) {
        ToastUtils.showShort("密码修改失败，" + result.getError());
    }

    private void loadPwdPolicy() {
        // A new dialog is created for each request and stored in the inherited loadingDialog
        // field, which the result callbacks then hide.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> fetchPwdPolicy());
    }

    private void fetchPwdPolicy() {
        ApiResult<PasswordRules> result = uiasMgr.getPwdPolicy();
        runOnUiThread(() -> onPwdPolicyResult(result));
    }

    private void submitChangePwd(View view) {
        // All three inputs are trimmed, so leading or trailing spaces are never part of the
        // compared or sent password.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwdAgain = etNewPwdAgain.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure: empty old, empty new,
        // mismatched repeat, new equal to old, then length and policy rule.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.showLong("两次新密码不相同，请重新输入");
            return;
        }
        if (oldPwd.equals(newPwd)) {
            ToastUtils.showLong("新旧密码不能相同，请重新输入");
            return;
        }
        if (pwdPolicy == null) {
            // Default bounds apply when no policy is loaded and both ends are inclusive, so 8 and
            // 16 characters pass while 7 or 17 fail.
            if (newPwd.length() < 8 || newPwd.length() > 16) {
                ToastUtils.showLong("密码长度必须是8-16位");
                return;
            }
        } else {
            // Policy bounds are inclusive too; with a minimum of 6 and a maximum of 20, a
            // 5-character password fails and the message names the range 6-20.
            if (newPwd.length() < pwdPolicy.getSecretMinimumLength() || newPwd.length() > pwdPolicy.getSecretMaximumLength()) {
                ToastUtils.showLong("密码长度必须是" + pwdPolicy.getSecretMinimumLength() + "-" + pwdPolicy.getSecretMaximumLength() + "位");
                return;
            }
            // The policy's own rule check runs only after the length passes, and its rule tip is
            // shown on failure.
            if (!pwdPolicy.checkPwdRole(newPwd)) {
                ToastUtils.showLong(pwdPolicy.getPwdRuleTip());
                return;
            }
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> doChangePwd(oldPwd, newPwd));
    }

    private void doChangePwd(String oldPwd, String newPwd) {
        // If checkSessionValid returns true, no request is sent and no result reaches
        // onChangePwdResult.
        if (checkSessionValid()) {
            return;
        }
        ApiResult<String> result;
        //使用新改密接口
        if (teamConfig.isUseModifyPwdV2()) {
            result = uiasMgr.changePwdV2(oldPwd, newPwd);
        } else {
            result = uiasMgr.changePwd(oldPwd, newPwd);
        }
        runOnUiThread(() -> onChangePwdResult(result));
    }

    public void handleShowPwd() {
        if (ivPwdShowOld != null) {
            ivPwdShowOld.setOnClickListener(this::toggleOldPwdVisibility);
        }
        if (ivPwdShowNew != null) {
            ivPwdShowNew.setOnClickListener(this::toggleNewPwdVisibility);
        }
        if (ivPwdShowAgain != null) {
            ivPwdShowAgain.setOnClickListener(this::toggleAgainPwdVisibility);
        }
    }

    private void toggleOldPwdVisibility(View view) {
        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it; the other two toggles follow the same pattern for their own field.
        oldPwdVisible = !oldPwdVisible;
        if (oldPwdVisible) {
            etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdShowOld.setImageResource(R.mipmap.ic_eye);
        } else {
            etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdShowOld.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    private void toggleNewPwdVisibility(View view) {
        newPwdVisible = !newPwdVisible;
        if (newPwdVisible) {
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdShowNew.setImageResource(R.mipmap.ic_eye);
        } else {
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdShowNew.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    private void toggleAgainPwdVisibility(View view) {
        againPwdVisible = !againPwdVisible;
        if (againPwdVisible) {
            etNewPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdShowAgain.setImageResource(R.mipmap.ic_eye);
        } else {
            etNewPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdShowAgain.setImageResource(R.mipmap.ic_eye_close);
        }
    }

}
