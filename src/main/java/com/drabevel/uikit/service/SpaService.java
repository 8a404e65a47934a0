/*
 * Repeats a single-packet knock request to a configured server on a background thread and reports
 * the first outcome to a static callback. The caller sets the callback with setCallback and then
 * calls startSpaService, which puts the config bean in the intent. onStartCommand reads the bean
 * and starts pollTask, which clears the SsoApiService status, calls SpaApi.spaRequest and posts
 * the result to a main-thread handler. The handler updates the status and calls reportResult, and
 * the loop stops once onDestroy clears running.
 */
package com.drabevel.uikit.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.bean.SpaServerConfigBean;
import com.zentafen.spa.SpaApi;

import torrirex.SsoApiService;
import torrirex.SsoLoginImpl;
import torrirex.UikitLog;

import java.util.Objects;

public class SpaService extends BaseService {


    public static final String KEY_SAP_RESPONSE = "spaResponseKey";

    /**
     * Static, so it is shared by every instance. reportResult drops it after the first report, so
     * later passes only update the status.
     */
    private static KztCallback callback;
    private SsoApiService uiasMgr;
    private SpaServerConfigBean serverConfig;
    private boolean running = true;

    /**
     * Runs on the main looper so status updates and callbacks happen on the main thread. what 1
     * means success, and what 2 carries the error text in obj.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    uiasMgr.setSpaStatus(true);
                    reportResult(true, "");
                    break;
                }
                case 2: {
                    uiasMgr.setSpaStatus(false);
                    String error = (String) msg.obj;
                    reportResult(false, error);
                    break;
                }
            }
        }
    };

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            while (running) {
                // 发起单包敲门
                Objects.toString(Thread.currentThread());
                Objects.toString(serverConfig);
                // With no config, the thread reports success and ends without sending a request.
                if (serverConfig == null) {
                    reportResult(true, "");
                    return;
                }
                uiasMgr.setSpaStatus(false);
                String result = SpaApi.getInstance().spaRequest(serverConfig.getIpv4(), serverConfig.getPort(), serverConfig.getPassword());
                UikitLog.d("result = " + result);

                int sleepTime;
                // An empty or null result counts as success and the next knock comes 40 s later.
                // Any text is an error, reported with that text and retried after 2 s.
                if (TextUtils.isEmpty(result)) {
                    handler.sendEmptyMessage(1);
                    sleepTime = 40 * 1000;
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = result;
                    handler.sendMessage(message);
                    sleepTime = 2 * 1000;
                }
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched in onCreate, which runs before onStartCommand starts the loop that uses it.
        uiasMgr = SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr();
    }

    @Override
    public void onDestroy() {
        // The loop checks running only at the top of each pass, so a thread exits only after its
        // current sleep, which can last up to 40 s.
        running = false;
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent, as on a system restart, leaves serverConfig unchanged.
            serverConfig = intent.getParcelableExtra("spaServerConfigKey");
        }
        // Each start command launches another thread, and all of them share serverConfig and
        // running.
        new Thread(pollTask).start();
        return super.onStartCommand(intent, flags, startId);
    }


    // 启动
    public static void startSpaService(Context context, SpaServerConfigBean serverConfigBean) {
        Intent intent = new Intent(context, SpaService.class);
        intent.putExtra("spaServerConfigKey", serverConfigBean);
        context.startService(intent);
    }

    // 停止
    public static void stopSpaService(Context context) {
        // 停止服务
        callback = null;

        // The callback is cleared first, so a handler message that is still pending reports
        // nothing.
        context.stopService(new Intent(context, SpaService.class));
    }

    // 设置回调
    public static void setCallback(KztCallback callback) {
        SpaService.callback = callback;
    }

    /**
     * Success calls onSuccess(true) and failure calls onFail with code "-1" and the message. In
     * both cases the callback is then set to null, and when it is already null nothing is called.
     */
    private void reportResult(boolean status, String msg) {
        // 根据结果，返回回调

        if (callback != null) {
            if (status) {
                callback.onSuccess(true);
            } else {
                // 调用失败回调信息，给出可能的错误信息
                callback.onFail("-1", msg);
            }
        }

        callback = null;

    }
}
