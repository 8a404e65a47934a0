/*
 * Lists the devices the current user has logged in from and opens the detail screen for a tapped
 * row. The list is fetched again on every onResume, so a device removed on the detail screen is
 * gone when the user comes back. The fetch runs on a background thread: it flags the entry whose
 * id matches this device and moves it to the top. It then posts the list to the UI thread, where
 * the adapter is refilled and the loading dialog hidden. The adapter starts empty in initData and
 * only gets rows from that path.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.kzt.ssologin.bean.LoginDeviceBean;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.ApiResult;
import torrirex.ToastUtils;
import torrirex.DeviceUtils;
import torrirex.ThreadUtils;
import torrirex.TimeUtils;
import torrirex.SsoUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KDeviceManagerActivity extends KBaseActivity {


    /**
     * Kept as a field because convert reads rows through adapter.items and showDevices replaces
     * them with setData.
     */
    private BaseRecyclerAdapter adapter;
    private RecyclerView deviceList;

    public static void start(Context context) {
        Intent intent = new Intent(context, KDeviceManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_device_manager;
    }

    @Override
    public void initData() {
        List<LoginDeviceBean> list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<LoginDeviceBean>(context, R.layout.koal_item_device_manager, list) {

            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                // Rows are read through adapter.items rather than through the captured list passed
                // to the constructor.
                LoginDeviceBean item = (LoginDeviceBean) adapter.items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_device_name)).setText(item.getDeviceName());
                ((TextView) holder.itemView.findViewById(R.id.tv_device_tag)).setVisibility(item.isCurrentDevice() ? View.VISIBLE : View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_login_info)).setText(item.getDeviceType());
                ((TextView) holder.itemView.findViewById(R.id.tv_last_time)).setText(TimeUtils.millis2String(item.getLastLoginTime(), TimeUtils.POINT_FORMAT));
                // The listener is set on every bind, so a recycled view opens the device bound to
                // it now, not the one it showed before.
                holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
            }

            private void onItemClicked(LoginDeviceBean item, View v) {
                // The outer activity is passed explicitly because this code runs inside the
                // anonymous adapter.
                KDeviceDetailActivity.start(KDeviceManagerActivity.this.activity, item);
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

    }

    @Override
    public void initView() {
        setToolbar("登录设备管理");
        deviceList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in initData refreshes the list whenever the screen
        // returns to the foreground, such as after a removal.
        loadDevices();
    }

    private void loadDevices() {
        SsoUserInfo userInfo = uiasMgr.getUserInfo();
        // Without user info no dialog is shown and no query runs.
        if (userInfo == null) {
            ToastUtils.showError("用户信息获取失败");
            return;
        }
        String userId = userInfo.getId();
        // The dialog is stored in loadingDialog so that showDevices, which runs later on the UI
        // thread, can hide it.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        // The query runs off the main thread with the user id captured here.
        ThreadUtils.runInBackGroundThread(() -> queryDevices(userId));
    }

    private void queryDevices(String userId) {
        //检查当前SESSION是否可用
        if (checkSessionValid()) return;
        //查询所有登录过的设备
        ApiResult<List<LoginDeviceBean>> result = uiasMgr.queryDeviceList(userId);
        Objects.toString(result);
        // getResultObj may return null; a null or empty list skips the reordering and is still
        // posted to showDevices.
        List<LoginDeviceBean> resultObj = result.getResultObj();
        if (resultObj != null && resultObj.size() > 0) {
            LoginDeviceBean currentDevice = null;
            int i = -1;
            for (int j = 0; j < resultObj.size(); j++) {
                LoginDeviceBean item = resultObj.get(j);
                String deviceId = item.getDeviceId();
                // Every matching entry is flagged as current, but i keeps only the last match, so
                // only that entry is moved to the top.
                if (DeviceUtils.getDeviceId().equals(deviceId)) {
                    item.setCurrentDevice(true);
                    i = j;
                    currentDevice = item;
                }
            }
            // 当前设备移到列表首位
            if (i >= 0) {
                // Example: for [A, B, C] where C matches, i is 2; removing index 2 and inserting
                // at 0 gives [C, A, B].
                resultObj.remove(i);
                resultObj.add(0, currentDevice);
            }
        }
        List<LoginDeviceBean> finalResultObj = resultObj;
        ThreadUtils.runInUiThread(() -> showDevices(finalResultObj));
    }

    private void showDevices(List<LoginDeviceBean> resultObj) {
        if (adapter != null) {
            adapter.setData(resultObj);
        }
        // The dialog is hidden even when the adapter is null.
        loadingDialog.hideDelayShow();
    }
}
