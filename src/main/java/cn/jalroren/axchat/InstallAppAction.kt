/*
 * A callback that passes the given string and the activity to installApp.
 */
package cn.jalroren.axchat

class InstallAppAction(private val activity: SplashActivityNew) : Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.versionUtilKt.installApp(it, activity)
    }
}
