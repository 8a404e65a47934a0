/*
 * Shows a short toast saying the Home key was caught whenever the broadcast it is registered for
 * arrives.
 */
package com.dream.wps.wps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "监听Home键", Toast.LENGTH_SHORT).show();
    }
}
