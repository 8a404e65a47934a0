/*
 * Runs a strategy check screen that shows a square animation and a progress bar, asks
 * StrategyChecker to check strategies, and reports the outcome to the caller as an activity
 * result. The boolean extra strategyCheckResult is true after the check completes or the user
 * skips, and false after a failure or a back press. Views are looked up in initView, sized and
 * reset to 0% in initData, and the check starts in initListener. The progress methods therefore
 * rely on the view fields being set first. A non-empty deny list from the check is saved and opens
 * KHealthResultActivity.
 */
package com.drabevel.uikit.activity.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zentafen.kzt.ssologin.bean.StrategyListBean;
import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.activity.KHealthResultActivity;
import com.drabevel.uikit.view.KoalGifImageView;

import torrirex.UikitLog;
import torrirex.PrefsUtils;
import torrirex.ScreenUtils;
import torrirex.StrategyChecker;
import torrirex.ThreadUtils;
import torrirex.ThrowableUtil;
import torrirex.ToastUtils;

import java.util.List;

public class KStrategyCheckActivity extends KBaseActivity {

    private TextView progressText;
    private ProgressBar progressBar;
    private KoalGifImageView gifImageView ;
    private Button skipButton ;
    /**
     * Static accessor for the activity's inherited context field; the anonymous callback uses it
     * to start KHealthResultActivity from this activity.
     */
    public static Context getActivityContext(KStrategyCheckActivity activity) {
        return activity.context ;
    }

    private void fetchStrategyDenyList() {
        UikitLog.d("KStrategyCheckActivity", "handleStrategy: getStrategyDenyList");
        // When checkSessionValid returns true the method ends here, so no check starts and no
        // progress or result comes from this path.
        if (checkSessionValid()) {
            return;
        }
        StrategyChecker.getInstance().checkStrategies(new KztCallback<StrategyListBean>() {

            @Override
            public void onSuccess(StrategyListBean strategyListBean) {
                List mantleDenyList = strategyListBean.getMantleDenyList();
                // A null or empty deny list saves nothing and opens no result screen.
                if (mantleDenyList != null && mantleDenyList.size() > 0) {
                    UikitLog.d("getStrategyDenyList size = " + mantleDenyList.size());
                    PrefsUtils.saveMantleDenyStrategyList(mantleDenyList);
                    KHealthResultActivity.start(getActivityContext(KStrategyCheckActivity.this), mantleDenyList, "mantle_deny");
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                ToastUtils.showError(ThrowableUtil.getErrorInfo(errCode, errMsg));
                // goBack runs on the UI thread through ThreadUtils, and onBackPressed sets the
                // false result before the activity closes.
                ThreadUtils.runInUiThread(this::goBack);
            }

            private void goBack() {
                KStrategyCheckActivity.this.onBackPressed();
            }

            @Override
            public void onProgress(int progress) {
                dispatchProgress(KStrategyCheckActivity.this, progress);
                // Any value of 100 or more counts as done: the result is true, first-run state is
                // stored as false, and the activity finishes. Skipping does not store this flag.
                if (progress >= 100) {
                    Intent intent = new Intent();
                    intent.putExtra("strategyCheckResult", true);
                    KStrategyCheckActivity.this.setResult(Activity.RESULT_OK, intent);
                    PrefsUtils.saveFirstRunState(false);
                    KStrategyCheckActivity.this.finish();
                }
            }
        },1000 );
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,KStrategyCheckActivity.class)) ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_strategy_check;
    }

    @Override
    public void initData() {
        // For example, a screen 1080 px wide gives an 864 x 864 px animation view, centred
        // horizontally.
        int size = (int) (ScreenUtils.getScreenWidth() * 0.8);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayoutCompat.LayoutParams(size,
                size);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        gifImageView.setLayoutParams(layoutParams2);

        // Shows 0% before the check reports any progress; this needs initView to have assigned the
        // bar and the text view.
        updateProgress(0) ;
    }

    @Override
    public void initListener() {
        fetchStrategyDenyList();
        skipButton.setOnClickListener(this::onSkipClicked);
    }

    @Override
    public void initView() {
        setToolbar("策略检查") ;
        this.gifImageView =  findViewById(R.id.iv_gif) ;
        this.progressText =  findViewById(R.id.tv_progress) ;
        this.progressBar =  findViewById(R.id.progress) ;
        this.skipButton =  findViewById(R.id.btn_skip) ;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("strategyCheckResult", false);
        setResult(Activity.RESULT_OK, intent);
        // The result is set before super.onBackPressed so it is in place when the activity closes;
        // a failed check also comes through here.
        super.onBackPressed();
    }

    public static void dispatchProgress(KStrategyCheckActivity activity, int progress) {
        activity.updateProgress(progress);
    }

    private void updateProgress(int i) {
        progressBar.setProgress(i, true);
        // The text reads the value back from the bar, which ProgressBar keeps within its range, so
        // a reported 120 shows as the bar's maximum.
        progressText.setText("首次安装大约需要一分钟时间.... " + this.progressBar.getProgress() + "%");
    }

    /**
     * Skip reports true like a finished check, but it does not wait for the check and leaves
     * first-run state unchanged.
     */
    private void onSkipClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("strategyCheckResult", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
