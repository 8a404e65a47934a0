/*
 * When invoked, sets the activity's versionUtilKt update state to InitState.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.utils.VersionUtilKt

class UpdateStateAction(
    private val activity: SettingActivityKt
) : () -> Unit {
    override fun invoke() {
        activity.versionUtilKt.setUpdateState(VersionUtilKt.UpdateState.InitState)
    }
}
