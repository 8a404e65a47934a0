package com.zentafen.sdk.view.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import torrirex.ResponseData;

/**
 * A web view with a JS bridge: the page calls a handler registered here by name through
 * {@code WVJBBridge.call(name, data, callbackId)} and gets the answer in
 * {@code WVJBBridge.onAnswer(callbackId, answer)}; the app calls the page's handlers the same way.
 * Used by JsCertBridge, with only the members it uses.
 */
public class WVJBWebView extends WebView {

    /** Answers a call. */
    public interface c {
        void callback(Object data);
    }

    /** Handles a call from the page: its data and the callback that answers it. */
    public interface b {
        void handler(Object data, c callback);
    }

    private final Map<String, b> handlers = new HashMap<>();
    private final Map<String, c> answers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private b unknownHandler;
    private int nextId;

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WVJBAndroid");
    }

    public void registerHandler(String name, b handler) {
        handlers.put(name, handler);
    }

    /** Handles calls to names no handler has; it gets a ResponseData with the name and the data. */
    public void registerUnknownHandler(b handler) {
        unknownHandler = handler;
    }

    /** Calls the page's handler name with data; the page's answer goes to responseCallback. */
    public void callHandler(String name, Object data, c responseCallback) {
        String id = "";
        if (responseCallback != null) {
            id = "java_" + (++nextId);
            answers.put(id, responseCallback);
        }
        String script = "window.WVJBBridge&&WVJBBridge.call(" + JSONObject.quote(name) + ","
                + JSONObject.quote(String.valueOf(data)) + "," + JSONObject.quote(id) + ")";
        main.post(() -> evaluateJavascript(script, null));
    }

    /** From the page: runs the handler name and answers under callbackId. */
    @JavascriptInterface
    public void call(String name, String data, String callbackId) {
        c answer = result -> main.post(() -> evaluateJavascript("window.WVJBBridge&&WVJBBridge.onAnswer("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(String.valueOf(result)) + ")", null));
        b handler = handlers.get(name);
        if (handler != null) {
            handler.handler(data, answer);
        } else if (unknownHandler != null) {
            ResponseData request = new ResponseData();
            request.name = name;
            request.payload = data;
            unknownHandler.handler(request, answer);
        }
    }

    /** From the page: its answer to a callHandler. */
    @JavascriptInterface
    public void answer(String callbackId, String data) {
        c callback = answers.remove(callbackId);
        if (callback != null) {
            callback.callback(data);
        }
    }
}
