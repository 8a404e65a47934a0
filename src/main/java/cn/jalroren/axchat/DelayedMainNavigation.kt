/*
 * Waits out the splash timeout and then hands the activity to AppRepository.toMain, but only once
 * login has succeeded, the config state carries non-null data and both dialogs are closed.
 * Otherwise it returns at once without waiting.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.State
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.viewmodel.DialogState
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import kotlinx.coroutines.delay

internal suspend fun delayedMainNavigation(
    splashActivity: SplashActivityNew,
    loginState: State<LoginState2>,
    configState: State<ConfigState>,
    showUpdateDialog: State<UpdateDialogState>,
    showPrivacyDialogState: State<DialogState>
) {
    // Logged in, config loaded and no dialog open: wait out the splash, then go to main
    if (loginState.value is LoginState2.LoginStateOnSuccess
        && configState.value.data != null
        && showUpdateDialog.value is UpdateDialogState.Close
        && showPrivacyDialogState.value is DialogState.Close
    ) {
        // Same seconds-to-milliseconds conversion as the login path, so a timeout of 2 gives a
        // 2000 ms wait.
        delay(ImConstants.splashTimeout * 1000L)
        LogServer.debug("SplashActivity", "延迟了${ImConstants.splashTimeout * 1000L}s")
        AppRepository.toMain(splashActivity)
    }
}
