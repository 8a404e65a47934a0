/*
 * Shows one place on a Baidu map. onCreate reads the latitude, longitude and name extras from the
 * launching intent, puts the location dot and a marker on that point, moves the camera there at
 * zoom 17, and starts a location client that polls every second. onPause, onResume and onDestroy
 * pass lifecycle events on to the MapView. onDestroy also stops the client before it releases the
 * map view. If the LocationClient constructor throws, the activity finishes before it sets the
 * label, marker or client options.
 */
package cn.jalroren.axchat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.BarUtils;

import torrirex.AppState;
import torrirex.ThemeColors;

public class BaiduMapActivity extends BaseActivity {

    private MapView mMapView = null;

    public LocationClient mLocationClient;

    private BaiduMap mBaiduMap;

    private TextView mapLocation;

    private ImageView back;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it happens before the layout holding the map view is
        // inflated.
        AppState.baiduMapInit();
        setContentView(R.layout.activity_baidu_map);
        //通过代码设置状态类颜色，兼容页面全面屏样式
        View rootView = findViewById(R.id.parent);
        if(rootView != null) {
            // Top padding equal to the status bar height keeps the content below the status bar in
            // the full-screen layout.
            rootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), rootView);
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
            getWindow().setStatusBarColor((int) ThemeColors.getMd_theme_light_surface());
        }
        //获取地图控件引用
        back=findViewById(R.id.back);
        mapLocation=findViewById(R.id.map_location_www);
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        //获取需要定位的坐标
        Intent intent=getIntent();
        // Missing extras default to 0.0, so an intent without coordinates places everything at
        // latitude 0, longitude 0.
        double double1 = intent.getDoubleExtra("latitude",0.0);
        double double2 = intent.getDoubleExtra("longitude",0.0);
        try {
            // On failure mLocationClient stays null; onDestroy checks for that before stopping it.
            mLocationClient = new LocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }

        //获取显示坐标的名称
        String name=intent.getStringExtra("name");
        mapLocation.setText(name);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // With a scan span of 1000 ms, the client asks for a location once per second after
        // start().
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        // 在初始坐标处显示定位点
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(100)
                .direction(90).latitude(double1)
                .longitude(double2).build();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationEnabled(true);

        LatLng latLng = new LatLng(double1, double2);
        // 添加一个 Marker 标记到地图
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.picker_map_local_icon);
        // zIndex 10 draws the marker above overlays that have a lower index.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                .zIndex(10);
        mBaiduMap.addOverlay(markerOptions);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        // The pan to the point is animated, while the zoom to 17 below is applied at once.
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        MapStatusUpdate zoomLevelUpdate = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(zoomLevelUpdate);
        // 启动定位
        mLocationClient.start();
        back.setOnClickListener(view -> finish());
    }
    // 销毁时停止定位
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the LocationClient constructor failed in onCreate.
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Dropped after destroy so the released view is no longer referenced.
        mMapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
