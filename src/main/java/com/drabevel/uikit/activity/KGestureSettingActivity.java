/*
 * Sets up a gesture lock by having the user draw the same pattern twice, then signs in with it.
 * Each finished swipe of at least four points is turned into a digit string; the first is kept in
 * firstGesture, and a matching second one is stored in confirmedGesture and enables the confirm
 * button. Clearing resets the first gesture and disables confirm, and confirming runs
 * AuthUtils.loginByCert with the confirmed gesture on a background thread, passing the outcome
 * back to the UI thread.
 */
package com.drabevel.uikit.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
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

public class KGestureSettingActivity extends KBaseActivity {

    /**
     * Intent extra key for the string list that initData reads into nextAuthTypes.
     */
    protected static final String KEY_NEXT_AUTH_TYPES = "nextAuthTypes";

    private EasyGestureLockLayout gestureLayout;
    private TextView tipView;
    private TextView cleanView;
    private Button confirmButton;

    private String firstGesture;
    private String confirmedGesture;
    protected List<String> nextAuthTypes;

    public static void start(Context context) {
        // Starts this class directly, without the replaceable-class lookup done by getClass.
        Intent starter = new Intent(context, KGestureSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_gesture_setting;
    }

    @Override
    public void initData() {
        nextAuthTypes = getIntent().getStringArrayListExtra(KEY_NEXT_AUTH_TYPES);
    }

    @Override
    public void initListener() {
        gestureLayout.switchSettingMode();
        gestureLayout.setGestureFinishedCallback(new EasyGestureLockLayout.GestureEventCallbackAdapter() {
            @Override
            public void onSwipeFinish(List<Integer> data) {
                super.onSwipeFinish(data);
                // Fewer than four points is rejected with a toast and leaves firstGesture
                // untouched, so the current step is repeated.
                if (data.size() < 4) {
                    ToastUtils.showShort("手势太简单，请画出4个点以上的手势");
                } else {
                    // Point indices are joined without a separator, so [0, 3, 6, 7] becomes
                    // "0367"; this string is what is compared and later passed to loginByCert.
                    final String gesture = TextUtils.join("", data);
                    // An empty firstGesture, null at first or "" after clearing, marks this swipe
                    // as the first draw.
                    if (TextUtils.isEmpty(firstGesture)) {
                        firstGesture = gesture;
                        tipView.setText("再次绘制解锁图案");
                        tipView.setTextColor(getResources().getColor(R.color.koal_grey_191F24));
                    } else {
                        if (firstGesture.equals(gesture)) {
                            tipView.setText("设置成功");
                            tipView.setTextColor(getResources().getColor(R.color.koal_grey_191F24));
                            confirmedGesture = gesture;
                            confirmButton.setEnabled(true);
                        } else {
                            // On a mismatch firstGesture is kept, so the next draw is compared
                            // with it again.
                            animate(tipView);
                            tipView.setText("与上一次绘制不一致，请重新绘制");
                            tipView.setTextColor(getResources().getColor(R.color.koal_red_ea340f));
                        }
                    }
                }
            }
        });

        cleanView.setOnClickListener(this::onClearClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initView() {
        tipView = findViewById(R.id.tv_tip);
        cleanView = findViewById(R.id.tv_clean);
        gestureLayout = findViewById(R.id.gesture);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setEnabled(false);
    }

    public void animate(View view) {
        // Shakes horizontally through -20, 20 and -20 pixels and ends at 0, so the view returns to
        // its place after 300 ms of linear motion.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, "translationX", -20, 20, -20, 0f);
        shakeAnimator.setDuration(300);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        shakeAnimator.start();
    }

    private void onClearClick(View view) {
        confirmButton.setEnabled(false);
        // Set to an empty string rather than null; TextUtils.isEmpty treats both as the first-draw
        // state.
        firstGesture = "";
        gestureLayout.resetGesture();
        tipView.setText("绘制解锁图案");
        tipView.setTextColor(getResources().getColor(R.color.koal_grey_191F24));
    }

    private void onConfirmClick(View view) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() ->
                loginWithCert());
    }

    private void loginWithCert() {
        // Called with false; KGestureVerifyActivity makes the same call with true.
        ApiResult apiResult = AuthUtils.loginByCert(confirmedGesture, false);
        runOnUiThread(() -> onCertLoginResult(apiResult));
    }

    private void onCertLoginResult(ApiResult apiResult) {
        // On success the login result goes to AuthUtils.parseLoginResult and the loading dialog is
        // not hidden here; only a failure hides it and toasts the error.
        if (apiResult.isSuccess()) {
            AuthUtils.parseLoginResult(context, ((LoginResult) apiResult.getResultObj()));
        } else {
            UikitLog.d("GestureSettingActivity", "certLogin: err=" + apiResult.getError());
            loadingDialog.hideDelayShow();
            ToastUtils.showShort(apiResult.getError());
        }
    }
}
