/*
 * Callback that hides the privacy dialog by clearing its shared flag, then has the splash view
 * model record agreement.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.MutableState

class AgreePrivacyAndHidePolicy(
    private val splash: SplashActivityNew,
    private val showPrivacyDialog: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        showPrivacyDialog.value = false
        splash.splashViewModel.agreePrivacyPolicy()
    }
}
