/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry).
 * The SDK's transparent activity that a notification tap opens; it hands the tap on and closes.
 * The stand-in just closes.
 */
package com.xiaomi.mipush.sdk;

import android.app.Activity;
import android.os.Bundle;

public class NotificationClickedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
