/*
 * Holds process-wide SDK setup: credentials and endpoint URLs are written into static config
 * fields, and init stores the application context. TransferSDKHelper copies that context into a
 * field when it is first constructed, so init has to run before the first
 * TransferSDKHelper.getInstance call, or that field stays null.
 */
package com.iflytek.hztransfersdk.ui;

import android.app.Application;
import android.content.Context;

import com.iflytek.hztransfersdk.Constant;

import torrirex.AppConfig;

/**
 * SDK初始化入口
 */

public class TransferApplication {

    private static Application mApplication;
    private static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    public static TransferApplication getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 设置appid,appkey,appsecret
     */
    public static void setAppIdAndKey(String appId, String appKey, String appSecret) {
        Constant.APP_ID = appId;
        Constant.ACCESS_KEY = appKey;
        Constant.ACCESS_SECRET = appSecret;
    }

    /**
     * 设置baseUrl,wssUrl，空字符串不修改
     */
    public static void setBaseUrl(String baseUrl, String wssUrl) {
        // Only the exact empty string is skipped; null is not equal to "" here, so a null argument
        // does replace the stored URL.
        if (!"".equalsIgnoreCase(baseUrl)){
            AppConfig.baseUrl = baseUrl;
        }

        if (!"".equalsIgnoreCase(wssUrl)){
            AppConfig.wssUrl = wssUrl;
        }

    }


    public void init(Application application) {
        mApplication = application;
        // The application-level context is kept rather than the passed object, and both are
        // static, so the last init call wins.
        mContext = application.getApplicationContext();
    }

    /**
     * The single instance is created when this holder class is first initialized, on the first
     * getInstance call, under the JVM's class-initialization lock.
     */
    public static class InstanceHolder {
        public static final TransferApplication instance = new TransferApplication();
    }
}
