/*
 * Password login panel for the login screen. It mirrors the account field, the password field and
 * both checkboxes into UserSession as they change, and KocalCaLoginActivity.loginIm later reads
 * these values. On setup it drops the saved SSO username when a logout flag is set, shows the
 * save-password box, and refills the password from the AES-encrypted value stored under
 * KOAL_CA_AND_NSAG_CA_PS_CHECKED.
 */
package com.dream.ngm_municipality.koal.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.fragment.KLoginByPwdFragment;

import torrirex.AesUtils;
import torrirex.PrefsUtils;
import torrirex.SpUtils;
import torrirex.StringUtils;
import torrirex.UserSession;

/**
 * 密码登录
 */
public class NmLoginByPwdFragment extends KLoginByPwdFragment {

    private static final String TAG = "NmLoginByPwdFragment";

    public NmLoginByPwdFragment(String authnType) {
        super(authnType);
    }

    /**
     * 初始化数据，退出登录后清除缓存的用户名
     */
    @Override
    public void initData(View view) {

        // The stored value is cast to boolean, with false as the default. The name is cleared
        // before super.initData runs, so the base setup sees the emptied value.
        if ((boolean) SpUtils.getData("KOAL_CA_AND_NSAG_CA_LOGOUT", false)) {
            PrefsUtils.saveUsernameBySso(AuthnType.PWD, "");
        }

        super.initData(view);

    }

    /**
     * 显示是否记住密码的复选框
     */


    @Override
    public void initView(Object object, View view) {
        super.initView(object, view);
        cbSavePwd.setVisibility(View.VISIBLE);
    }

    /**
     * 处理界面复选框内容
     *
     */

    @Override
    public void initListener(View view) {
        super.initListener(view);
        // The entry holds AES ciphertext written by loginIm, and empty means nothing is saved. A
        // non-empty value is decrypted, put into the field with the cursor at its end, and the box
        // is ticked.
        String psdChached = (String)SpUtils.getData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "");


        if (StringUtils.isNotNullAndEmpty(psdChached)) {
  psdChached = AesUtils.decrypt(psdChached);
            etPwd.setText(psdChached);
            etPwd.setSelection(psdChached.length());
            cbSavePwd.setChecked(true);
        }
         // The setText above runs before these watchers exist and so does not reach UserSession.
         // The final four assignments copy the starting values instead.
         etAccount.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 UserSession.getInstance().currentUserName = s.toString();

             }
         });

         etPwd.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 UserSession.getInstance().currentPassword = s.toString();

             }
         });

         cbAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 UserSession.getInstance().koalCaAutoLogin = isChecked;
                 // Both flags are also persisted under their own keys, and ReKChangePwdActivity
                 // resets both to false.
                 SpUtils.putData("KOAL_CA_AND_NSAG_CA_AUTO_CHECKED", isChecked);



             }
         });
        cbSavePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSession.getInstance().koalCaRemberPasseord = isChecked;
                SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED_BOX", isChecked);



            }
        });

        // Syncs UserSession with the fields and boxes as they stand after setup, including any
        // refilled password.
        UserSession.getInstance().currentUserName = etAccount.getText().toString();
        UserSession.getInstance().currentPassword = etPwd.getText().toString();
        UserSession.getInstance().koalCaAutoLogin = cbAutoLogin.isChecked();
        UserSession.getInstance().koalCaRemberPasseord = cbSavePwd.isChecked();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
