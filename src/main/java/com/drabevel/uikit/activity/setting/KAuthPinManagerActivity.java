/*
 * Screen for PIN settings that only sets its toolbar title; start launches it with a plain
 * explicit intent, and its data and listener hooks are empty.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;

public class KAuthPinManagerActivity extends KBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthPinManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_auth_pin_manager;
    }

    @Override
    public void initView() {
        // The title is a literal string, not a string resource.
        setToolbar("设置PIN码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
