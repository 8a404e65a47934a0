/*
 * Shows a blocking password-change prompt whose title, text and remind-later option come from the
 * PwdPolicy held in LoadingDialogManager.listener, which initView reads once the views are bound.
 * Confirm launches the change-password screen for a result. A mandatory policy keeps the prompt
 * open until that screen returns RESULT_OK, which clears the shared policy and closes the prompt,
 * while an optional one closes it right after the launch. Remind-later stores the policy's end
 * time and closes, and the back key does nothing.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.activation.KChangePwdActivity;
import com.drabevel.uikit.util.KztUikitUtils;

import torrirex.LoadingDialogManager;
import torrirex.PwdPolicy;
import torrirex.PrefsUtils;
import torrirex.UikitLog;

public class KChangePwdDialogActivity extends KBaseActivity {

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * Snapshot of the shared policy; when it is null the prompt keeps its layout text and
     * remind-later saves nothing.
     */
    private PwdPolicy pwdPolicy;

    /**
     * Registered as a field initializer so it exists before the activity starts, since the
     * activity result API requires registration before the STARTED state.
     */
    private final ActivityResultLauncher<Intent> changePwdLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onChangePwdResult
    );

    private void onChangePwdResult(ActivityResult result) {
        // Only a successful change clears the shared policy and closes the prompt; a cancelled or
        // failed result leaves a mandatory prompt on screen.
        if (result.getResultCode() == RESULT_OK) {
            LoadingDialogManager.listener = null;
            pwdPolicy = null;
            finish();
        }
    }

    /**
     * getClass from the base class picks the class to start from the default class and a
     * ReplaceActivityEvent key.
     */
    public static void start(Context context) {
        Class<?> clazz = getClass(context, KChangePwdDialogActivity.class,
                KztUikitUtils.ReplaceActivityEvent.ChangePwdDialogActivity);
        Intent starter = new Intent(context, clazz);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_change_pwd_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        confirmView.setOnClickListener(this::onChangePwdClick);
        cancelView.setOnClickListener(this::onRemindLaterClick);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        pwdPolicy = LoadingDialogManager.listener;
        if (pwdPolicy != null) {
            titleView.setText(pwdPolicy.getHintHeader());
            contentView.setText(pwdPolicy.getHintContent());
            // A mandatory change hides remind-later, leaving confirm as the only way out because
            // back is blocked.
            if (pwdPolicy.isChangePwd()) {
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onChangePwdClick(View view) {
        // The shared policy is re-read at click time, so the mandatory check below uses its
        // current value.
        pwdPolicy = LoadingDialogManager.listener;
        Class<?> clazz = getClass(context, KChangePwdActivity.class,
                KztUikitUtils.ReplaceActivityEvent.ChangePwdActivity);
        Intent starter = new Intent(context, clazz);
        changePwdLauncher.launch(starter);
        // A null policy counts as optional, so the prompt finishes right after the launch.
        handleClickChangePwd(pwdPolicy != null && pwdPolicy.isChangePwd());
    }

    /**
     * 必须改密时保留弹窗，否则关闭弹窗
     *
     * @param isChangePwd 是否必须修改密码
     */
    public void handleClickChangePwd(boolean isChangePwd) {
        if (!isChangePwd) {
            finish();
        }
    }

    /**
     * 稍后修改：记录本次提示的密码到期时间并关闭弹窗
     *
     * @param view 被点击的视图
     */
    private void onRemindLaterClick(View view) {
        LoadingDialogManager.cancelable = false;
        if (pwdPolicy != null) {
            // The policy's end time is persisted through PrefsUtils as the last prompt date; with
            // no policy nothing is saved, but the prompt still closes.
            long lastTime = pwdPolicy.getPwdEndTime();
            PrefsUtils.saveLastChangePwdDialogDate(lastTime);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        UikitLog.d("进入界面：ChangePwdDialogActivity onResume");
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
