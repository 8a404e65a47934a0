/*
 * A callback that asks the splash view model to dismiss the update dialog.
 */
package cn.jalroren.axchat

class DismissUpdateDialogAction(private val activity: SplashActivityNew) : Function0<Unit> {
    override fun invoke() {
        activity.splashViewModel.dismissUpdateDialog()
    }
}
