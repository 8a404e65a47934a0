/*
 * Shows facts about the device the app runs on as label and value rows. These cover its name and
 * id, OS version, serial and model, network details, and memory and storage usage. The rows are
 * built once in initData, with null entries standing for separator rows, and handed to a single
 * adapter. Its convert switches each row between a label/value pair and a divider. The network
 * rows depend on whether Wi-Fi is connected when the list is built, and nothing rebuilds the list
 * afterwards.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;

import torrirex.DeviceNameProvider;
import torrirex.DeviceUtils;
import torrirex.SdkFileUtils;
import torrirex.NetworkUtils;
import torrirex.SystemInfoUtils;
import torrirex.WifiUtils;

import java.util.ArrayList;
import java.util.List;

public class KMyDeviceInfoActivity extends KBaseActivity {


    private RecyclerView deviceList;
    /**
     * Kept in a field because convert reads rows through adapter.items.
     */
    private BaseRecyclerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, KMyDeviceInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_my_device_info;
    }

    @Override
    public void initData() {
        loadDeviceInfo();
    }

    @Override
    public void initListener() {

        WifiUtils.checkWifiHasPwd(context);

    }

    @Override
    public void initView() {
        setToolbar("我的设备");
        deviceList = (RecyclerView) findViewById(R.id.rv_list);
    }

    private void loadDeviceInfo() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(manager);
        // null 项显示为分隔线
        List<MyDeviceMapBean> list = new ArrayList<>();
        list.add(new MyDeviceMapBean("我的设备", new DeviceNameProvider(context).getName()));
        list.add(null);
        list.add(new MyDeviceMapBean("终端ID", DeviceUtils.getDeviceId()));
        list.add(new MyDeviceMapBean("终端属性", "个人终端"));
        list.add(null);
        list.add(new MyDeviceMapBean("操作系统版本", "Android " + DeviceUtils.getVersionRelease()));
        list.add(new MyDeviceMapBean("序列号", DeviceUtils.getDeviceSN()));
        list.add(new MyDeviceMapBean("终端型号", DeviceUtils.getPhoneModel()));
        list.add(null);
        // Off Wi-Fi this section shows the network type and carrier; on Wi-Fi it shows IP, MAC and
        // SSID instead, so it has either two or three rows.
        if (!NetworkUtils.isWifiConnected(context)) {
            list.add(new MyDeviceMapBean("网络类型", NetworkUtils.getNetworkInfo(context)));
            list.add(new MyDeviceMapBean("运营商", NetworkUtils.getOperatorName(context)));
        } else {
            list.add(new MyDeviceMapBean("终端WIFI IP", DeviceUtils.getIp(context)));
            list.add(new MyDeviceMapBean("终端WIFI MAC", DeviceUtils.getMacAddress()));
            list.add(new MyDeviceMapBean("终端WIFI SSID", WifiUtils.getWifiSSID(context)));
        }
        list.add(null);
        // Both memory readings are multiplied by 1024 before formatting, so a reading of 2048
        // becomes 2,097,152. The L suffix keeps the product in long arithmetic even if the reading
        // is an int.
        long memUnused = SystemInfoUtils.getMemUnused(context) * 1024L;
        long memTotal = SystemInfoUtils.getMemTotal() * 1024L;
        // Used memory is derived as total minus unused: total 8 and unused 3 give used 5, in the
        // same units.
        list.add(new MyDeviceMapBean("终端内存", "已使用：" + SdkFileUtils.readableFileSize(memTotal - memUnused) + " 剩余：" + SdkFileUtils.readableFileSize(memUnused)));
        // Storage sizes are passed to readableFileSize unscaled, unlike the memory readings.
        long romAvailableSize = SystemInfoUtils.getRomAvailableSize();
        long romTotalSize = SystemInfoUtils.getRomTotalSize();
        // Used storage is total minus available, derived the same way as memory.
        list.add(new MyDeviceMapBean("ROM", "已使用：" + SdkFileUtils.readableFileSize(romTotalSize - romAvailableSize) + " 剩余：" + SdkFileUtils.readableFileSize(romAvailableSize)));
        adapter = new BaseRecyclerAdapter<MyDeviceMapBean>(activity, R.layout.koal_item_my_device_info, list) {

            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                // A null item here is a separator placeholder, not a missing row.
                MyDeviceMapBean item = (MyDeviceMapBean) adapter.items.get(position);
                TextView keyTv = (TextView) holder.itemView.findViewById(R.id.tv_item_key);
                TextView valueTv = (TextView) holder.itemView.findViewById(R.id.tv_item_value);
                TextView dividerTv = (TextView) holder.itemView.findViewById(R.id.tv_divider);
                // Both branches set all three visibilities because holders are recycled: a view
                // last used as a divider must get its label and value back, and a label row reused
                // as a divider must lose them.
                if (item != null) {
                    keyTv.setText(item.getKey());
                    valueTv.setText(item.getInfo());
                    keyTv.setVisibility(View.VISIBLE);
                    valueTv.setVisibility(View.VISIBLE);
                    dividerTv.setVisibility(View.GONE);
                } else {
                    keyTv.setVisibility(View.GONE);
                    valueTv.setVisibility(View.GONE);
                    dividerTv.setVisibility(View.VISIBLE);
                }
            }

        };
        deviceList.setAdapter(adapter);
    }

    /**
     * Plain holder for one row's label and value; its fields are package-private, so code in the
     * same package can also read them directly.
     */
    public static class MyDeviceMapBean {
        String key;
        String info;

        public MyDeviceMapBean(String key, String info) {
            this.key = key;
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        public String getKey() {
            return key;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "MyDeviceMapBean{" +
                    "key='" + key + '\'' +
                    ", info='" + info + '\'' +
                    '}';
        }
    }

}
