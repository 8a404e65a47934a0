/*
 * Screen for gesture settings that only sets its toolbar title; start launches it with a plain
 * explicit intent, and its data and listener hooks are empty.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;

public class KAuthGestureManagerActivity extends KBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthGestureManagerActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        // It inflates the same layout resource as KAuthPinManagerActivity.
        return R.layout.koal_activity_auth_pin_manager;
    }

    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_gesture_set));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
