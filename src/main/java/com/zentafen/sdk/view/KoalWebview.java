package com.zentafen.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zentafen.sdk.view.jsbridge.WVJBWebView;

/**
 * The SDK's web view: the JS-bridge web view that JsCertBridge registers the certificate and
 * sign-on handlers on.
 */
public class KoalWebview extends WVJBWebView {

    public KoalWebview(Context context) {
        super(context);
    }

    public KoalWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
