/*
 * Shows the outcome of a health check passed in by KHealthCheckActivity. The header is styled by
 * the highest risk level found, and the list shows strategy results: risky rows offer a fix action
 * and the rest expand to show sub-items. initData reads the bundle, computes the level and records
 * the current time as the last check time. It then shows the list as given for mantle_deny and
 * upload_log, or first regroups it by code type, before building the adapter. For mantle_deny the
 * back control is hidden, and pressing back twice within two seconds closes every activity in the
 * stack.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.kzt.ssologin.bean.StrategyResultBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;

import torrirex.ActivityStack;
import torrirex.LockManager;
import torrirex.PrefsUtils;
import torrirex.ThreadUtils;
import torrirex.TimeUtils;
import torrirex.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KHealthResultActivity extends KBaseActivity {

    private LinearLayoutCompat backLayout;
    private ConstraintLayout backgroundLayout;
    private TextView resultTitleText;
    private TextView subtitleText2;
    private TextView lastTimeText;
    private TextView listTitleText;
    private TextView recheckText;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Raw list because it holds the passed beans until groupRisks swaps in group beans; the
     * adapter binds whichever list is here when initRecycler runs.
     */
    private List strategyList;
    /**
     * Stays null when the list is empty or missing, which initData treats the same as the safe
     * case.
     */
    private String riskLevel;
    private String strategyType;
    /**
     * Starts at 0, so the first back press always shows the warning.
     */
    private long lastBackPressTime;

    /**
     * The list must be an ArrayList because of the cast. The list and type travel in a bundle
     * under the extra strategyList, which initData unpacks.
     */
    public static void start(Context context, List<StrategyResultBean> strategyList, String strategyType) {
        Intent intent = new Intent(context, KHealthResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("strategyList", (ArrayList<StrategyResultBean>) strategyList);
        bundle.putString("strategyType", strategyType);
        intent.putExtra("strategyList", bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_health_result;
    }

    /**
     * Opens a fresh check and finishes this screen, so this result is not left underneath the new
     * one.
     */
    private void restartCheck(View view) {
        KHealthCheckActivity.start(context);
        finish();
    }

    /**
     * Each enabled bean goes into a bucket by code type; disabled beans and unknown types are
     * dropped. Non-empty buckets become group beans in a fixed order: system, device, account,
     * device compliance, network, application. Example: enabled beans of types risk_device,
     * risk_user and risk_device give two groups, a device group holding two beans and then an
     * account group holding one. Only the system group uses the four-argument constructor with
     * false.
     */
    private void groupRisks() {
        List<StrategyResultBean> dataList = new ArrayList<>();
        List<StrategyResultBean> systemRiskList = new ArrayList<>();
        List<StrategyResultBean> deviceRiskList = new ArrayList<>();
        List<StrategyResultBean> deviceComplianceList = new ArrayList<>();
        List<StrategyResultBean> networkComplianceList = new ArrayList<>();
        List<StrategyResultBean> applicationComplianceList = new ArrayList<>();
        List<StrategyResultBean> userRiskList = new ArrayList<>();
        for (Object o : this.strategyList) {
            StrategyResultBean bean = (StrategyResultBean) o;
            String codeType = bean.getCodeType();
            if (bean.isEnabled()) {
                if ("risk_system".equals(codeType)) {
                    systemRiskList.add(bean);
                } else if ("risk_device".equals(codeType)) {
                    deviceRiskList.add(bean);
                } else if ("compliance_device".equals(codeType)) {
                    deviceComplianceList.add(bean);
                } else if ("compliance_network".equals(codeType)) {
                    networkComplianceList.add(bean);
                } else if ("compliance_application".equals(codeType)) {
                    applicationComplianceList.add(bean);
                }
                // risk_user is tested outside the else-if chain, yet a bean still lands in at most
                // one bucket, since one code type cannot equal two different strings.
                if ("risk_user".equals(codeType)) {
                    userRiskList.add(bean);
                }
            }
        }
        if (systemRiskList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("系统风险", "risk_system", systemRiskList, false);
            dataList.add(group);
        }
        if (deviceRiskList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("设备风险", "risk_device", deviceRiskList);
            dataList.add(group);
        }
        if (userRiskList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("账号风险", "risk_user", userRiskList);
            dataList.add(group);
        }
        if (deviceComplianceList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("设备合规", "compliance_device", deviceComplianceList);
            dataList.add(group);
        }
        if (networkComplianceList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("网关合规", "compliance_network", networkComplianceList);
            dataList.add(group);
        }
        if (applicationComplianceList.size() > 0) {
            StrategyResultBean group = new StrategyResultBean("应用合规", "compliance_application", applicationComplianceList);
            dataList.add(group);
        }
        // Replaces the field, so from here on each item is a group bean whose sub list holds the
        // original beans.
        this.strategyList = dataList;
    }

    private void initRecycler() {
        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(context);
        fileLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(fileLayoutManager);
        // Binds strategyList as it stands, so groupRisks must already have run when grouping is
        // wanted.
        adapter = new BaseRecyclerAdapter<StrategyResultBean>(context, R.layout.koal_item_health_check, strategyList) {
            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                StrategyResultBean bean = (StrategyResultBean) adapter.items.get(position);
                ConstraintLayout clItem = holder.findViewCached(R.id.cl_item);
                ImageView ivState = holder.findViewCached(R.id.iv_state);
                TextView tvLabel = holder.findViewCached(R.id.tv_label);
                TextView tvSubLabel = holder.findViewCached(R.id.tv_sub_label);
                TextView tvAction = holder.findViewCached(R.id.tv_action);
                ImageView ivArrow = holder.findViewCached(R.id.iv_arrow);
                // Rows are recycled, so the arrow is reset to hidden before each branch sets its
                // own state.
                ivArrow.setVisibility(View.GONE);
                // Non-risk rows show as safe with an expandable sub list; risk rows show a fix
                // action instead.
                if (!bean.isRiskStatus()) {
                    ivArrow.setVisibility(View.VISIBLE);
                    RecyclerView subRecyclerView = holder.findViewCached(R.id.rv_sub_list);
                    // The expand state lives on the bean, so it survives recycling and rebinding
                    // of the row.
                    boolean expand = bean.isExpand();
                    if (expand) {
                        ivArrow.setImageResource(R.mipmap.ic_arrow_up);
                        subRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        ivArrow.setImageResource(R.mipmap.ic_arrow_down);
                        subRecyclerView.setVisibility(View.GONE);
                    }
                    ivState.setImageResource(R.mipmap.ic_normal_check);
                    tvAction.setText("安全");
                    tvAction.setTextColor(getResources().getColor(R.color.koal_20B759));

                    // A new inner adapter is built each time this row is bound.
                    List<StrategyResultBean> subList = bean.getSubList();
                    LinearLayoutManager subLayoutManager = new LinearLayoutManager(context);
                    subLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    subRecyclerView.setLayoutManager(subLayoutManager);
                    subRecyclerView.setAdapter(new BaseRecyclerAdapter<StrategyResultBean>(context, R.layout.koal_item_health_sub_info, subList) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, int position) {
                            StrategyResultBean bean = subList.get(position);
                            TextView tvLabel = holder.findViewCached(R.id.tv_label);
                            tvLabel.setText(bean.getPolicyName());
                        }
                    });
                    // Flips the bean's expand flag and rebinds just this row, so the branch above
                    // redraws the arrow and the sub list.
                    clItem.setOnClickListener(v -> {
                        boolean isExpand = bean.isExpand();
                        bean.setExpand(!isExpand);
                        notifyItemChanged(position);
                    });
                } else {
                    // Clearing the row click stops a recycled safe row's expand toggle from firing
                    // on a risk row.
                    RecyclerView subRecyclerView = holder.findViewCached(R.id.rv_sub_list);
                    subRecyclerView.setVisibility(View.GONE);
                    clItem.setOnClickListener(null);
                    ivState.setImageResource(R.mipmap.ic_warn_check);
                    tvAction.setTextColor(getResources().getColor(R.color.koal_FF4040));
                    tvAction.setText("去修复");
                    tvAction.setOnClickListener(v -> {
                        String policyCode = bean.getPolicyCode();
                        // Account risks are sent to the server on a background thread. Other codes
                        // open the matching system settings screen or the lock setup, and any
                        // unlisted code shows a not-supported toast.
                        if ("risk_user".equals(bean.getCodeType())) {
                            dispatchRisk(KHealthResultActivity.this, policyCode);
                        } else {
                            switch (policyCode) {
                                case "mb_terminal_policy_risk_system_open_usb":
                                    Intent usbIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                    startActivity(usbIntent);
                                    break;
                                case "mb_terminal_policy_risk_system_spmm_not_open":
                                    LockManager.getInstance().startLockMethod();
                                    break;
                                case "mb_terminal_policy_risk_system_wifi_agent":
                                    Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(wifiIntent);
                                    break;
                                case "mb_terminal_policy_risk_system_time_exception":
                                    Intent dataIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                    startActivity(dataIntent);
                                    break;
                                case "mb_terminal_policy_risk_system_xtroot":
                                    Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(settingsIntent);
                                    break;
                                default:
                                    ToastUtils.showLong("暂不支持");
                            }
                        }
                    });
                }
                // Label and description are set for both kinds of row.
                tvLabel.setText(bean.getPolicyName());
                tvSubLabel.setText(bean.getDescription());
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("strategyList");
        // Assumes the extra is present. The list itself may still be null or empty, which leaves
        // riskLevel null.
        strategyList = bundle.getParcelableArrayList("strategyList");
        strategyType = bundle.getString("strategyType");

        // Scans from the front and stops at the first non-risk bean, keeping the highest of the
        // levels 10, 20 and 30 seen before it; other level strings leave it unchanged. Example:
        // levels 20, 10, 30 give 20, then still 20 because the 10 branch needs level at most 10,
        // then 30. A list whose first bean is not a risk gives 0.
        if (strategyList != null && strategyList.size() > 0) {
            int level = 0;
            for (Object o : strategyList) {
                StrategyResultBean bean = (StrategyResultBean) o;
                if (bean.isRiskStatus()) {
                    String s = bean.getRiskLevel();
                    if ("10".equals(s) && level <= 10) {
                        level = 10;
                    } else if ("20".equals(s) && level <= 20) {
                        level = 20;
                    } else if ("30".equals(s)) {
                        level = 30;
                    }
                } else {
                    break;
                }
            }
            // The value 0 matches none of the header branches below, so it gets the safe header.
            riskLevel = String.valueOf(level);
        }

        // Read before the save below, so it shows the previous check's time rather than this one.
        long lastTime = PrefsUtils.getHealthCheckLastTime();
        if (lastTime > 0) {
            lastTimeText.setText("上次感知时间：" + TimeUtils.millis2String(lastTime, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
        } else {
            lastTimeText.setText("上次感知时间：无");
        }
        if ("10".equals(riskLevel)) {
            backgroundLayout.setBackgroundResource(R.mipmap.ic_bg_lower);
            resultTitleText.setText("潜在风险！");
            subtitleText2.setText("您的设备当前存在以下风险，建议关注。");
            listTitleText.setText("建议关注风险");
            recheckText.setTextColor(getResources().getColor(R.color.koal_health_tip));
        } else if ("20".equals(riskLevel)) {
            backgroundLayout.setBackgroundResource(R.mipmap.ic_bg_warn);
            resultTitleText.setText("一般风险！");
            subtitleText2.setText("您的设备当前存在以下风险，建议关注。");
            listTitleText.setText("建议关注风险");
            recheckText.setTextColor(getResources().getColor(R.color.koal_health_warm));
        } else if ("30".equals(riskLevel)) {
            backgroundLayout.setBackgroundResource(R.mipmap.ic_bg_error);
            resultTitleText.setText("严重风险！");
            subtitleText2.setText("您的设备当前存在以下风险，建议关注。");
            listTitleText.setText("建议关注风险");
            recheckText.setTextColor(getResources().getColor(R.color.koal_health_error));
        } else {
            backgroundLayout.setBackgroundResource(R.mipmap.ic_bg_normal);
            resultTitleText.setText("安全");
            subtitleText2.setText("非常棒，您当前设备非常安全！");
            listTitleText.setText("检查项");
            recheckText.setTextColor(getResources().getColor(R.color.koal_health_normal));
        }

        // Stamps this check as the last one; both this screen and the check screen read it next
        // time.
        PrefsUtils.saveHealthCheckLastTime(System.currentTimeMillis());

        // mantle_deny hides the back control, and upload_log keeps the list ungrouped. Any other
        // type, including the empty string, is grouped for display.
        if ("mantle_deny".equals(strategyType)) {
            backLayout.setVisibility(View.GONE);
        } else if ("upload_log".equals(strategyType)) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
            groupRisks();
        }
        // Must follow the grouping step, since the adapter takes the list when it is built.
        initRecycler();
    }

    @Override
    public void initView() {
        backLayout = findViewById(R.id.ll_back);
        backgroundLayout = findViewById(R.id.cl_bg);
        resultTitleText = findViewById(R.id.tv_title);
        subtitleText2 = findViewById(R.id.tv_sub_title);
        lastTimeText = findViewById(R.id.tv_last_time);
        listTitleText = findViewById(R.id.tv_list_title);
        recheckText = findViewById(R.id.tv_recheck);
        recyclerView = findViewById(R.id.rv_list);
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this::onBackClick);
        recheckText.setOnClickListener(this::restartCheck);
    }

    /**
     * For mantle_deny, a press more than 2000 ms after the last one warns and restarts the window,
     * while a second press within it closes all activities. Example: presses at 0 and 1500 ms
     * quit, but presses at 0 and 2500 ms warn twice. Other types go back normally.
     */
    @Override
    public void onBackPressed() {
        if ("mantle_deny".equals(strategyType)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showLong("请处理风险继续使用本程序，再次点击将退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.closeAllActivity();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static entry used by the row's fix action; it hands the policy code to handleRiskAsync.
     */
    public static void dispatchRisk(KHealthResultActivity activity, String policyCode) {
        activity.handleRiskAsync(policyCode);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void handleRisk(String policyCode) {
        Objects.toString(uiasMgr.handleRisk(policyCode));
    }

    /**
     * uiasMgr.handleRisk runs on a background thread, which keeps the call off the UI thread that
     * fired the click.
     */
    private void handleRiskAsync(String policyCode) {
        ThreadUtils.runInBackGroundThread(() -> handleRisk(policyCode));
    }

}
