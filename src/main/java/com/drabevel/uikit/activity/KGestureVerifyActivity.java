/*
 * Verifies a gesture by using it to sign in: each finished swipe of at least four points is joined
 * into a digit string and passed to AuthUtils.loginByCert on a background thread. The result
 * returns to the UI thread, where success goes to AuthUtils.parseLoginResult and failure hides the
 * loading dialog and shows the error.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.gesture.EasyGestureLockLayout;

import torrirex.AuthUtils;
import torrirex.LoginResult;
import torrirex.ToastUtils;
import torrirex.ApiResult;
import torrirex.UikitLog;
import torrirex.ThreadUtils;

import java.util.List;

/**
 * 验证手势密码界面
 * 验证手势密码，若验证通过，则登录
 */
public class KGestureVerifyActivity extends KBaseActivity {

    private EasyGestureLockLayout gestureLayout;
    private TextView forgotGestureView;
    private TextView tipView;

    public static void start(Context context) {
        Intent starter = new Intent(context, KGestureVerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_gesture_verify;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Verify mode is selected before the callback is attached; there is no confirm step, so
        // each valid swipe triggers its own login attempt.
        gestureLayout.switchVerifyMode();

        gestureLayout.setGestureFinishedCallback(new EasyGestureLockLayout.GestureEventCallbackAdapter() {
            @Override
            public void onSwipeFinish(List<Integer> data) {
                super.onSwipeFinish(data);
                // Short swipes are rejected locally without any server call.
                if (data.size() < 4) {
                    ToastUtils.showShort("手势太简单，请画出4个点以上的手势");
                } else {
                    final String gesture = TextUtils.join("", data);
                    // A new dialog is created per attempt and stored in the shared loadingDialog
                    // field, which onLoginResult hides on failure.
                    loadingDialog = new LoadingDialog(context);
                    loadingDialog.delayShow();
                    ThreadUtils.runInBackGroundThread(() -> {
                        // The gesture string is sent with true, where the setting screen passes
                        // false.
                        ApiResult apiResult = AuthUtils.loginByCert(gesture, true);
                        runOnUiThread(() -> onLoginResult(apiResult));
                    });
                }
            }

            private void onLoginResult(ApiResult apiResult) {
                // On success the dialog is not hidden here; parseLoginResult carries the login
                // flow forward.
                if (apiResult.isSuccess()) {
                    AuthUtils.parseLoginResult(context, ((LoginResult) apiResult.getResultObj()));
                } else {
                    UikitLog.d("GusterVerifyActivity", "initListener certLogin: err=" + apiResult.getError());
                    loadingDialog.hideDelayShow();
                    ToastUtils.showShort(apiResult.getError());
                }
            }
        });
    }

    @Override
    public void initView() {
        tipView = findViewById(R.id.tv_tip);
        forgotGestureView = findViewById(R.id.tv_forgot_gesture);
        gestureLayout = findViewById(R.id.gesture);
    }
}
