/*
 * Checks the behaviour of the stand-ins under stubs/ (issue 12): the Baidu location source and map
 * view, the push SDKs' registration and message delivery, the logcat LogLevel, the PKI native
 * stand-in, the cookie jar hand-on and the WPS parcelables. It runs on a plain Application, not
 * the app's.
 */
package stubs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.ups.VUpsManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class VendorStubsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locationReportsPositionSetByTest() throws Exception {
        LocationClient.setStandInLocation(31.2304, 121.4737);
        LocationClient client = new LocationClient(app);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(1000);
        client.setLocOption(option);
        List<BDLocation> got = new ArrayList<>();
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                got.add(location);
            }
        });
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(31.2304, got.get(0).getLatitude(), 1e-9);
        assertEquals(BDLocation.TypeGpsLocation, got.get(0).getLocType());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(3, got.size());
        client.stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
        assertEquals(3, got.size());
        LocationClient.setStandInLocation(null);
    }

    @Test
    public void locationFromSystemProperties() throws Exception {
        LocationClient.setStandInLocation(null);
        System.setProperty("baidu.location.latitude", "39.9");
        System.setProperty("baidu.location.longitude", "116.4");
        try {
            LocationClient client = new LocationClient(app);
            List<BDLocation> got = new ArrayList<>();
            client.registerLocationListener(got::add);
            client.start();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(116.4, got.get(0).getLongitude(), 1e-9);
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
        LocationClient client = new LocationClient(app);
        List<BDLocation> got = new ArrayList<>();
        client.registerLocationListener(got::add);
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BDLocation.TypeServerError, got.get(0).getLocType());
    }

    @Test
    public void mapViewShowsAndProjects() {
        MapView view = new MapView(app);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30, 120)));
        view.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        view.getMap().setMyLocationEnabled(true);
        view.getMap().setMyLocationData(new MyLocationData.Builder().latitude(30).longitude(120).accuracy(50).build());
        view.getMap().addOverlay(new MarkerOptions().position(new LatLng(30.0005, 120.0005)).zIndex(3));
        Point centre = view.getMap().getMapStatus().targetScreen;
        assertEquals(new Point(200, 200), centre);
        LatLng c = view.getMap().getProjection().fromScreenLocation(centre);
        assertEquals(new LatLng(30, 120), c);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.showZoomControls(false);
    }

    @Test
    public void reverseGeocodeAnswers() {
        GeoCoder coder = GeoCoder.newInstance();
        List<ReverseGeoCodeResult> got = new ArrayList<>();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult r) { }
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult r) { got.add(r); }
        });
        assertTrue(coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(1, 2))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertNotNull(got.get(0).getPoiList());
    }

    @Test
    public void vivoRegistrationAndPushedMessageReachReceiver() {
        List<String> events = new ArrayList<>();
        OpenClientPushMessageReceiver receiver = new OpenClientPushMessageReceiver() {
            @Override
            public void onReceiveRegId(Context context, String regId) { events.add("reg:" + regId); }
            @Override
            public void onNotificationMessageClicked(Context context, UPSNotificationMessage m) { events.add("click:" + m.getTitle()); }
        };
        app.registerReceiver(receiver, new IntentFilter(OpenClientPushMessageReceiver.ACTION), Context.RECEIVER_EXPORTED);
        String[] token = new String[1];
        VUpsManager.getInstance().registerToken(app, "id", "key", "secret", r -> token[0] = r.getToken());
        assertNotNull(token[0]);
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_COMMAND, OpenClientPushMessageReceiver.COMMAND_NOTIFICATION_CLICKED)
                .putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, new UPSNotificationMessage("hello", "body", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("reg:" + token[0], "click:hello"), events);
    }

    @Test
    public void xiaomiRegistrationAndClick() {
        List<String> events = new ArrayList<>();
        PushMessageReceiver receiver = new PushMessageReceiver() {
            @Override
            public void onReceiveRegisterResult(Context c, MiPushCommandMessage m) { events.add("reg:" + m.getCommandArguments().get(0)); }
            @Override
            public void onNotificationMessageClicked(Context c, MiPushMessage m) { events.add("click:" + m.getExtra().get("toId")); }
        };
        app.registerReceiver(receiver, new IntentFilter(PushMessageReceiver.ACTION_RECEIVE_MESSAGE), Context.RECEIVER_EXPORTED);
        MiPushClient.registerPush(app, "a", "b");
        String[] token = new String[1];
        MiPushClient.registerToken(app, "a", "b", null, r -> token[0] = r.getToken());
        MiPushMessage m = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("toId", "42");
        m.setExtra(extra);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CLICKED_MESSAGE, m));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("reg:" + token[0], "click:42"), events);
    }

    public static class MyHonorService extends HonorMessageService {
        static final List<String> got = new ArrayList<>();
        @Override public void onMessageReceived(HonorPushDataMsg msg) { got.add(msg.getData()); }
        @Override public void onNewToken(String token) { got.add("token:" + token); }
    }

    @Test
    public void honorAndHuaweiTokensAndMessage() {
        String[] token = new String[1];
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            public void onSuccess(String t) { token[0] = t; }
            public void onFailure(int code, String message) { }
        });
        assertTrue(token[0].startsWith("honor-"));
        Robolectric.buildService(MyHonorService.class, new Intent().putExtra(HonorMessageService.EXTRA_MESSAGE, new HonorPushDataMsg("{\"a\":1}")))
                .create().startCommand(0, 1);
        assertEquals(List.of("{\"a\":1}"), MyHonorService.got);
        assertTrue(HmsInstanceId.getInstance(app).getToken("x", "HCM").startsWith("hms-"));
        boolean[] ok = new boolean[1];
        HmsMessaging.getInstance(app).turnOnPush().addOnSuccessListener(v -> ok[0] = true).addOnFailureListener(e -> fail());
        assertTrue(ok[0]);
    }

    @Test
    public void logLevelLogs() {
        ShadowLog.clear();
        xyz.liut.logcat.LogLevel.WARN.println("T", "hello");
        xyz.liut.logcat.LogLevel.NO.println("T", "silent");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
    }

    @Test
    public void pkiAnswersNoDevice() {
        koal.pkilib.api.NativeAPI api = new koal.pkilib.api.NativeAPI();
        assertTrue(api.Init("/tmp"));
        koal.pkilib.api.response r = new koal.pkilib.api.response();
        assertFalse(api.requestSync(3, new koal.pkilib.api.request(), r));
        assertEquals(koal.pkilib.api.NativeAPI.ERR_NO_DEVICE, r.getErrCode());
        assertFalse(r.isSuccess());
    }

    @Test
    public void cookieJarHandsOn() {
        net.gotev.cookiestore.okhttp.JavaNetCookieJar jar = new net.gotev.cookiestore.okhttp.JavaNetCookieJar(new CookieManager());
        HttpUrl url = HttpUrl.get("https://example.test/a");
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "k=v")));
        assertEquals("v", jar.loadForRequest(url).get(0).value());
    }

    @Test
    public void wpsParcelables() {
        Parcel p = Parcel.obtain();
        p.writeInt(7);
        p.setDataPosition(0);
        cn.wps.moffice.service.doc.MsoTriState s = cn.wps.moffice.service.doc.MsoTriState.CREATOR.createFromParcel(p);
        Parcel q = Parcel.obtain();
        s.writeToParcel(q, 0);
        q.setDataPosition(0);
        assertEquals(7, q.readInt());
        assertEquals(cn.wps.moffice.client.ActionType.values()[2], cn.wps.moffice.client.ActionType.fromValue(2));
        Parcel v = Parcel.obtain();
        v.writeValue("x");
        v.setDataPosition(0);
        cn.wps.moffice.service.Variant var = cn.wps.moffice.service.Variant.CREATOR.createFromParcel(v);
        Parcel w = Parcel.obtain();
        var.writeToParcel(w, 0);
        w.setDataPosition(0);
        assertEquals("x", w.readValue(null));
    }
}
