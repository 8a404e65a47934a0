/*
 * Password-change screen that, on success, shows a toast, empties the stored remembered password
 * and sets both the save-password and auto-login flags to false, then runs the base success
 * handling. A static field points at the live screen.
 */
package com.dream.ngm_municipality.koal.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabevel.uikit.activity.activation.KChangePwdActivity;

import torrirex.SpUtils;
import torrirex.ToastUtils;

public class ReKChangePwdActivity extends KChangePwdActivity {

    public static ReKChangePwdActivity instance = null;

    @Override
    public void handleChangePwdSuccess() {
        ToastUtils.showToastOnUIThread(ReKChangePwdActivity.this, "修改成功！");
        // With this key empty, NmLoginByPwdFragment no longer refills the old password.
        SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "");
        SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED_BOX", false);
        SpUtils.putData("KOAL_CA_AND_NSAG_CA_AUTO_CHECKED", false);
        super.handleChangePwdSuccess();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;

    }
}
