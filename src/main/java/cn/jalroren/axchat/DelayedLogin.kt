/*
 * Waits out the splash timeout and then starts login through the splash view model, but only if
 * login is still at its initial state and neither the update nor the privacy dialog is open. The
 * four callback objects handle success, config success, error and failure.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.State
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.DialogState
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import kotlinx.coroutines.delay

internal suspend fun delayedLogin(
    splashActivity: SplashActivityNew,
    loginState: State<LoginState2>,
    showUpdateDialog: State<UpdateDialogState>,
    showPrivacyDialogState: State<DialogState>
) {
    // Not logged in yet and no dialog open: wait out the splash, then log in
    if (loginState.value is LoginState2.LoginStateInit
        && showUpdateDialog.value is UpdateDialogState.Close
        && showPrivacyDialogState.value is DialogState.Close
    ) {
        // splashTimeout counts seconds, so it is multiplied by 1000L for milliseconds; a value of
        // 2 waits 2000 ms.
        delay(ImConstants.splashTimeout * 1000L)
        LogServer.debug("SplashActivity", "延迟了${ImConstants.splashTimeout * 1000L}s")
        splashActivity.splashViewModel.login(
            splashActivity,
            LoginSuccessCallback,
            LoginConfigSuccessLogger,
            LoginErrorToast,
            LoginFailureHandler
        )
    }
}
