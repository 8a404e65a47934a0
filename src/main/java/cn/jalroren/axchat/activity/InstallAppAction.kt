/*
 * When invoked, hands the stored path and the activity to versionUtilKt.installApp.
 */
package cn.jalroren.axchat.activity

class InstallAppAction(
    private val activity: SettingActivityKt,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        activity.versionUtilKt.installApp(path, activity)
    }
}
