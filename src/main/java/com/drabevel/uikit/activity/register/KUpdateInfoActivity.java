/*
 * Screen that only shows the update-info layout; its view, data and listener hooks do nothing, and
 * start launches it from any Context with a plain explicit intent.
 */
package com.drabevel.uikit.activity.register;

import android.content.Context;
import android.content.Intent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;

public class KUpdateInfoActivity extends KBaseActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,KUpdateInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_update_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
