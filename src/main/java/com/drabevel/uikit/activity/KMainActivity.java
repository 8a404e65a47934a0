/*
 * Home screen that, when its data is initialised, loads the signed-in user's info from uiasMgr if
 * that manager exists. The static start can open it in a fresh task.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;

import torrirex.SsoUserInfo;

import java.util.Objects;

/**
 * 首页
 */
public class KMainActivity extends KBaseActivity {

    protected SsoUserInfo userInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_koal_main;
    }

    @Override
    public void initData() {
        Objects.toString(this.uiasMgr);
        if (uiasMgr != null) {
            userInfoBean = uiasMgr.getUserInfo();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    public static void start(Context context, boolean clearTask) {
        // getClass chooses the activity class to open, given this class and the MainActivity
        // replace event.
        Class cls = getClass(context, KMainActivity.class, KztUikitUtils.ReplaceActivityEvent.MainActivity);
        Intent intent = new Intent(context, cls);
        // Clearing the task means the back button cannot return to earlier screens.
        if (clearTask) { //新任务栈启动并清空原有页面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
