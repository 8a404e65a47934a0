/*
 * Handles the dialer secret-code broadcast by enabling the KoalActivity component and showing a
 * toast; any other action is only logged.
 */
package com.zentafen.nsagsdk.debug

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import torrirex.SdkLogger
import torrirex.showToast

import xyz.liut.logcat.LogLevel

/**
 * 用拨号盘的秘密代码开启调试页面
 */

class Launcher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SdkLogger.printer().println(LogLevel.INFO, "Launcher", "onReceive() called with: intent.action = ${intent.action}", null)
        if (intent.action == "android.provider.Telephony.SECRET_CODE") {
            // The enabled state persists after restarts, and DONT_KILL_APP keeps the running
            // process alive while the component state changes.
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, KoalActivity::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            showToast(context, "调试页面已开启")
        }
    }

}
