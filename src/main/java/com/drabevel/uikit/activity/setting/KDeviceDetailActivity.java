/*
 * Shows one login device's name, last active time and type, and lets the user remove that device
 * from the account. start puts the bean in the "deviceInfoBean" extra, and initView reads it back,
 * so initView must set deviceBean and deviceList before initData builds rows from them. Removal
 * calls the service on a background thread. It then returns to the UI thread to hide the loading
 * dialog, report the outcome and, on success, close the screen.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.kzt.ssologin.bean.LoginDeviceBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.ToastUtils;
import torrirex.InfoItem;
import torrirex.ThreadUtils;
import torrirex.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class KDeviceDetailActivity extends KBaseActivity {


    private RecyclerView deviceList;
    private LoginDeviceBean deviceBean;
    private CardView removeCard;

    public static void start(Context context, LoginDeviceBean device) {
        // The target class is resolved by getClass with the DeviceDetailActivity replace event
        // rather than taken directly from this class.
        Class cls = getClass(context, KDeviceDetailActivity.class, KztUikitUtils.ReplaceActivityEvent.DeviceDetailActivity);
        Intent intent = new Intent(context, cls);
        intent.putExtra("deviceInfoBean", device);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_device_detail;
    }

    @Override
    public void initData() {
        List<InfoItem> deviceItems = new ArrayList<>();
        // With no bean the list stays empty, and a tap on remove only shows a failure toast.
        if (deviceBean != null) {
            deviceItems.add(new InfoItem("登录设备", deviceBean.getDeviceName()));
            deviceItems.add(new InfoItem("最近活跃时间", TimeUtils.millis2String(deviceBean.getLastLoginTime(), TimeUtils.POINT_FORMAT)));
            deviceItems.add(new InfoItem("设备型号", deviceBean.getDeviceType()));
        }
        BaseRecyclerAdapter<InfoItem> adapter = new BaseRecyclerAdapter<InfoItem>(context, R.layout.koal_item_device_detail, deviceItems) {
            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                // convert reads the captured deviceItems list directly, so rows appear in the
                // order they were added above.
                InfoItem item = deviceItems.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_device_label)).setText(item.getLabel());
                ((TextView) holder.itemView.findViewById(R.id.tv_device_value)).setText(item.getValue());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(manager);
        deviceList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        deviceList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        removeCard.setOnClickListener(this::onRemoveClicked);
    }

    @Override
    public void initView() {
        setToolbar("设备详情");
        // The bean is null when the activity starts without the extra, which is why initData and
        // onRemoveClicked both check it.
        deviceBean = getIntent().getParcelableExtra("deviceInfoBean");
        deviceList = (RecyclerView) findViewById(R.id.rv_list);
        removeCard = (CardView) findViewById(R.id.cv_remove);
        // With no bean the remove card keeps the visibility set in the layout.
        if (deviceBean != null) {
            //当前设备不允许删除
            removeCard.setVisibility(deviceBean.isCurrentDevice() ? View.GONE : View.VISIBLE);
        }
    }

    private void onRemoveClicked(View view) {
        if (deviceBean == null) {
            ToastUtils.showShort("设备信息获取失败");
            return;
        }
        LoadingDialog dialog = new LoadingDialog(context);
        // The same dialog instance is passed through the background and UI callbacks so
        // onRemoveResult can hide it.
        dialog.delayShow();
        // removeDevice is called off the main thread, and its result is posted back to it.
        ThreadUtils.runInBackGroundThread(() -> {
            removeDeviceInBackground(dialog);
        });
    }

    private void removeDeviceInBackground(LoadingDialog dialog) {
        String userId = uiasMgr.getUserInfo().getId();
        //检查当前SESSION是否可用
        if (checkSessionValid()) return;
        // This call is reached only when checkSessionValid returned false.
        ApiResult apiResult = uiasMgr.removeDevice(userId, deviceBean.getId());
        // The dialog, the toasts and finish touch the UI, so the result is handled on the UI
        // thread.
        ThreadUtils.runInUiThread(() -> {
            onRemoveResult(dialog, apiResult);
        });
    }

    private void onRemoveResult(LoadingDialog dialog, ApiResult apiResult) {
        dialog.hideDelayShow();
        if (apiResult.isSuccess()) {
            ToastUtils.showShort("移除成功");
            // Finishing returns to the previous screen; when that is KDeviceManagerActivity, its
            // onResume reloads the list, so the removed device no longer appears.
            finish();
        } else {
            // On failure the service's error text is shown and the screen stays open, so the user
            // can try again.
            ToastUtils.showShort(apiResult.getError());
        }
    }
}
