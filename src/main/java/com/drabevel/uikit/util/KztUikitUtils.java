/*
 * Lets host code swap the activity class opened for a screen. Callers put a fully qualified class
 * name into replacements, keyed by a ReplaceActivityEvent. resolveActivityClass loads that name
 * through the context's class loader and falls back to the caller's default class.
 */
package com.drabevel.uikit.util;

import android.content.Context;

import torrirex.UikitLog;

import java.util.HashMap;
import java.util.Map;

public abstract class KztUikitUtils {

    public enum ReplaceActivityEvent{
        LoginByCdsActivity,
        LoginByCdsSmsActivity,
        LoginActivity,
        MainActivity,
        VerifyPhoneActivity,
        OtpBindVerifyActivity,
        OtpSecondVerifyActivity,
        VerifySmsActivity,
        SettingActivity,
        DeviceDetailActivity,
        CertManagerActivity,
        OAuthActivity,
        ChangePwdActivity,
        ChangePwdDialogActivity,
        CommonActivity,
        AccountSecurityActivity,
        AboutActivity,
        ActivationActivity,
        AuthenticationActivity,
        ForgetPasswordActivity
    }


    // 页面事件 -> 替换用的 Activity 类名
    public static final Map replacements = new HashMap();


    public static Class resolveActivityClass(Context context, Class defaultClass, ReplaceActivityEvent event) {

        Class<?> loadClass = null;


        // A missing key and a name that fails to load both yield defaultClass. For an entry "x.Y"
        // with no such class, the error is logged and the default is returned.
        if (replacements.get(event) != null) {
            try {
                loadClass = context.getClassLoader().loadClass(((String)replacements.get(event)));
            } catch (ClassNotFoundException e) {
                UikitLog.error("KztUikitUtils", e);
            }
        }

        return loadClass != null ? loadClass : defaultClass;
    }

    public static void clearReplacements() {
        // After this call, every event resolves to its default class.
        replacements.clear();
    }

}
