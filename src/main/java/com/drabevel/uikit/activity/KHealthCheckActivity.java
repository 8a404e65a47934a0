/*
 * Runs a device health check and hands the outcome to KHealthResultActivity. It first shows when
 * the last check ran, then asks StrategyChecker to evaluate strategies. On success it adds the
 * user's server-side risk records to the checker and opens the result screen with the checker's
 * list and a type string. The screen then finishes, so the result screen replaces it. On failure
 * only an error toast is shown and the screen stays open. The last-check time it reads is the one
 * the result screen stores.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zentafen.kzt.ssologin.bean.StrategyListBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;
import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.drabevel.uikit.R;

import torrirex.PrefsUtils;
import torrirex.ApiResult;
import torrirex.UserRiskPage;
import torrirex.StrategyChecker;
import torrirex.TimeUtils;
import torrirex.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

public class KHealthCheckActivity extends KBaseActivity {
    private TextView lastTimeText;

    public static void start(Context context) {
        Intent intent = new Intent(context, KHealthCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_health_check;
    }

    @Override
    public void initData() {
        // A stored value of zero or less means no check has completed yet, and the screen shows
        // none.
        long lastTime = PrefsUtils.getHealthCheckLastTime();
        if (lastTime > 0) {
            lastTimeText.setText("上次感知时间：" + TimeUtils.millis2String(lastTime, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
        } else {
            lastTimeText.setText("上次感知时间：无");
        }
        StrategyChecker.getInstance().checkStrategies(new KztCallback<StrategyListBean>() {
            @Override
            public void onFail(String result, String msg) {
                ToastUtils.showError(msg + "[" + result + "]");
            }

            @Override
            public void onSuccess(StrategyListBean data) {
                // The callback can arrive after the screen is gone, and returning early keeps a
                // destroyed activity from opening the result screen.
                if (isDestroy()) {
                    return;
                }
                PrefsUtils.saveStrategyList(data.getUploadLogList());
                // Risk records are added to the checker before its list is read below, so account
                // risks count toward the chosen result.
                reportRisks(KHealthCheckActivity.this);

                // The list comes from the checker rather than from data, so it includes every bean
                // fed through checkStrategy. The first non-empty category wins: mantle-deny over
                // upload-log over the safe list. The type string passed with it decides how the
                // result screen lays itself out.
                StrategyListBean strategyChecked = StrategyChecker.getInstance().getStrategyList();
                if (strategyChecked.hasMantleDenyList()) {
                    List<StrategyResultBean> mantleDenyList = strategyChecked.getMantleDenyList();
                    KHealthResultActivity.start(context, mantleDenyList, "mantle_deny");
                } else if (strategyChecked.hasUploadLogList()) {
                    List<StrategyResultBean> uploadLogList = strategyChecked.getUploadLogList();
                    KHealthResultActivity.start(context, uploadLogList, "upload_log");
                } else {
                    List<StrategyResultBean> safeList = strategyChecked.getSafeList();
                    KHealthResultActivity.start(context, safeList, "");
                }
                // Finishing keeps back navigation from returning to this check screen.
                finish();
            }
        }, 2000);
    }

    public static void reportRisks(KHealthCheckActivity activity) {
        activity.reportUserRisks();
    }

    /**
     * Only records from the single call with arguments 0 and 50 are converted. A failed result, a
     * null page or an empty record list adds nothing. Each record becomes a bean with code type
     * risk_user, which the result screen groups on its own, and the record's exist flag becomes
     * the bean's risk status.
     */
    private void reportUserRisks() {
        ApiResult<UserRiskPage> risk = uiasMgr.getUserRiskList(0, 50);
        Objects.toString(risk);
        if (risk.isSuccess()) {
            UserRiskPage resultObj = risk.getResultObj();
            if (resultObj != null) {
                List<UserRiskPage.RiskItem> records = resultObj.getRecords();
                if (records != null && records.size() > 0) {
                    StrategyChecker strategyChecker = StrategyChecker.getInstance();
                    for (UserRiskPage.RiskItem record : records) {
                        StrategyResultBean bean = new StrategyResultBean();
                        bean.setCodeType("risk_user");
                        bean.setStatus("enabled");
                        bean.setPolicyName(record.getRiskName());
                        bean.setPolicyCode(record.getRiskCode());
                        bean.setRiskStatus(record.getExist());
                        bean.setRiskLevel(record.getRiskLevel());
                        strategyChecker.checkStrategy(bean);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        lastTimeText = findViewById(R.id.tv_last_time);
    }

    @Override
    public void initListener() {
    }

}
