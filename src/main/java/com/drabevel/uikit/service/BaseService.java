/*
 * Bridges Android Service callbacks into an androidx LifecycleRegistry so lifecycle-aware
 * observers can watch a service. onCreate sends ON_CREATE, each onStartCommand sends ON_START,
 * onBind sends ON_RESUME and onDestroy sends ON_DESTROY, each after a debug log line. Subclasses
 * must call super in their overrides to keep these events firing.
 */
package com.drabevel.uikit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import torrirex.UikitLog;

/**
 * 类说明: 用于管理 Service 生命周期事件的基类
 */
public class BaseService extends Service implements LifecycleOwner {
    private final static String TAG = "BaseService";
    protected final Context context;

    public BaseService() {
        context = this;
        // Created in the constructor so getLifecycle already returns a registry before onCreate
        // runs.
        mLifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    protected final LifecycleRegistry mLifecycleRegistry;

    @Override
    public IBinder onBind(Intent intent) {
        UikitLog.d(TAG, "onBind: ");
        // Binding is treated as the resumed state, and returning null gives binding clients no
        // IBinder.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return null;
    }

    @Override
    public void onCreate() {
        UikitLog.d(TAG, "onCreate: ");
        super.onCreate();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        UikitLog.d(TAG, "onDestroy");
        // ON_DESTROY is sent before super.onDestroy so observers react while the service still
        // exists.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UikitLog.d(TAG, "onStartCommand: " + intent + ", flags =" + flags + ", startId=" + startId);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return super.onStartCommand(intent, flags, startId);
    }
}
