/*
 * Screen for changing the VPN password. The confirm button checks the three fields in order and
 * then calls VpnManager.changePasswd behind a loading dialog. On success it clears the cached VPN
 * credentials, posts RESET_PSD and finishes; on failure it shows the manager's message and
 * dismisses the dialog. The back icon simply finishes.
 */
package com.dream.ngm_municipality.koal.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.ngm_municipality.R;

import torrirex.EventMessage;
import torrirex.LoadingDialog;
import torrirex.SpUtils;
import torrirex.StringUtils;
import torrirex.ToastUtils;
import torrirex.VpnManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VPNChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {


    Button btConfirm;

        private EditText etOldPassword,etNewPassword,etNewPasswordAgain;

    ImageView ivBack;

    public ProgressDialog progressDialog;

    Context mContext;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage msg) {


    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etNewPasswordAgain = findViewById(R.id.et_new_password_again);
        btConfirm = findViewById(R.id.bt_confirm);
        ivBack.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        // onCreate calls initView after setContentView, so mContext is set before any click can
        // use it for toasts.
        mContext = this;

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {

            finish();

        }else if (i == R.id.bt_confirm) {
            String oldPasswsord= etOldPassword.getText().toString();
            String changedpassword= etNewPassword.getText().toString();
            String changedpasswordAgain= etNewPasswordAgain.getText().toString();

            // The checks run in order, and the first one that fails shows its toast and returns,
            // so a click gives one message at most. "abc12", for example, is rejected for length
            // even though it also lacks a special character.
            if (StringUtils.isNullOrEmpty(oldPasswsord)) {

                ToastUtils.showToast(mContext, "请输入旧密码");

                return;

            }
            if (StringUtils.isNullOrEmpty(changedpassword)) {

                ToastUtils.showToast(mContext, "请输入新密码");


                return;

            }
            if (StringUtils.isNullOrEmpty(changedpasswordAgain)) {

                ToastUtils.showToast(mContext, "请再次输入新密码");

                return;

            }

            // This is an exact string comparison, so a trailing space in one field counts as a
            // mismatch.
            if (!changedpassword.equals(changedpasswordAgain)) {

                ToastUtils.showToast(mContext, "两次新密码不一致");


                return;

            }
            // The rules apply to the repeated password, which equals the new one by now. "abc123!"
            // passes every check, while "abcdef!" fails the digit check.
            if (changedpasswordAgain.length() < 6) {

                ToastUtils.showToast(getApplicationContext(), "密码最小长度为6");


                return;
            } else if (!changedpasswordAgain.matches(".*\\d+.*")) {
                ToastUtils.showToast(getApplicationContext(), "密码必须包括数字");

                return;
            } else if (!changedpasswordAgain.matches(".*[A-Za-z]+.*")) {
                ToastUtils.showToast(getApplicationContext(), "密码必须包括字母");
                return;
            } else if (!changedpasswordAgain.matches(".*[!@#$%^&*()]+.*")) {

                ToastUtils.showToast(getApplicationContext(), "密码必须包括特殊字符");
                return;
            }

            // The shared LoadingDialog is dismissed in both callbacks, so neither outcome leaves
            // it open.
            LoadingDialog.getInstance().show(mContext, "修改vpn 密码中...");
            VpnManager.getInstance().
                    changePasswd(oldPasswsord, changedpasswordAgain, new VpnManager.PasswordChangeCallback() {
                        @Override
                        public void fail(String errorMsg) {
                            ToastUtils.showToastOnUIThread(mContext, errorMsg);
                            LoadingDialog.getInstance().dismiss();
                        }

                        @Override
                        public void success() {

                            //清除登录界面缓存的vpn用户名密码
                            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_USER_NAME", "");
                            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_PASSWORD", "");

                            ToastUtils.showToastOnUIThread(mContext, "修改成功,下次登入使用新密码");

                            LoadingDialog.getInstance().dismiss();

                            // RESET_PSD is posted before finish, so subscribers learn of the new
                            // password while this screen is still closing.
                            EventBus.getDefault().post(new EventMessage("RESET_PSD"));
                            VPNChangePasswordActivity.this.finish();

                        }

                    });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vpn_change_password);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
