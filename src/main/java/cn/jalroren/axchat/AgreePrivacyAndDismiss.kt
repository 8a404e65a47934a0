/*
 * Callback that clears the shared exit-dialog flag, then has the splash view model record
 * agreement to the privacy policy.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.MutableState

class AgreePrivacyAndDismiss(
    private val splash: SplashActivityNew,
    private val showDoubleExitDialog: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        showDoubleExitDialog.value =
            false
        splash.splashViewModel.agreePrivacyPolicy()
    }
}
