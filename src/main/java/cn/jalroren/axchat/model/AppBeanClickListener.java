/*
 * Two public no-argument callbacks, one for success and one for failure.
 */
package cn.jalroren.axchat.model;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class AppBeanClickListener {
    public Function0<Unit> onSuccess;
    public Function0<Unit> onFailure;
}
