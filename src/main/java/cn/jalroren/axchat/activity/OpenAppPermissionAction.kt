/*
 * A no-argument callable that opens the app's permission settings for the given settings activity,
 * using PermissionUtilsKt's extension function.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.utils.PermissionUtilsKt

// 打开APP权限设置界面动作
internal class OpenAppPermissionAction(private val activity: SettingActivityKt) : () -> Unit {
    override fun invoke() {
        with(PermissionUtilsKt) { activity.openAppPermissionSettings() }
    }
}
