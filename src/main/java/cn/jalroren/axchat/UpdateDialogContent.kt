/*
 * Builds the update download dialog from the splash screen's states. Its buttons are wired to the
 * dismiss, market-update, open-URL and install actions.
 */
package cn.jalroren.axchat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.DownloadUpdateDialog
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import cn.jalroren.axchat.viewmodel.SplashViewModel

@Composable
fun AnimatedVisibilityScope.UpdateDialogContent(
    activity: SplashActivityNew,
    showUpdateDialog: State<UpdateDialogState>,
    updateTextRequestState: State<SplashViewModel.UpdateTextState>,
    updateState: State<VersionUtilKt.UpdateState>,
    isMustUpdate: State<Boolean>,
    configState: State<ConfigState>
) {
    // Remembered once, so the version stays fixed if the dialog state later changes, for example
    // during the exit animation. The cast holds only because the caller's visibility check
    // requires Show.
    val showState by remember { mutableStateOf(showUpdateDialog.value as UpdateDialogState.Show) }
    val newUpdateState = showState.newVersion
    val requestState = updateTextRequestState.value
    // Falls back to empty text if the request state stops being OnSuccess while the dialog is
    // animating out.
    val updateText = (requestState as? SplashViewModel.UpdateTextState.OnSuccess)?.text ?: ""
    DownloadUpdateDialog(
        activity,
        newUpdateState,
        updateText,
        updateState.value,
        isMustUpdate.value,
        DismissUpdateDialogAction(activity),
        MarketUpdateAction(activity, configState),
        OpenUpdateUrlAction(activity),
        InstallAppAction(activity)
    )
}
