/*
 * A no-argument callable that opens the app's notification settings for the given settings
 * activity, using PermissionUtilsKt's extension function.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.utils.PermissionUtilsKt

// 打开通知设置界面动作
internal class OpenNotificationAction(private val activity: SettingActivityKt) : () -> Unit {
    override fun invoke() {
        with(PermissionUtilsKt) { activity.openAppNotificationSettings() }
    }
}
