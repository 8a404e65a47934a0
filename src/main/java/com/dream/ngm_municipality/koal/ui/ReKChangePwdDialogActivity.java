/*
 * Dialog-style password-change screen that only adds a static instance field, set in onCreate and
 * cleared in onDestroy, so other code can reach the live screen or see null.
 */
package com.dream.ngm_municipality.koal.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabevel.uikit.activity.KChangePwdDialogActivity;

//修改密码弹出框
public class ReKChangePwdDialogActivity extends KChangePwdDialogActivity {

    public static ReKChangePwdDialogActivity instance = null;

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
