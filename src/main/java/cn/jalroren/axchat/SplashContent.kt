/*
 * Composes the splash screen from three animated overlays and a full-screen splash image. The
 * overlays are a double-exit dialog, a privacy dialog and an update dialog. The caller owns every
 * state passed in. This function reads them to decide visibility and forwards them to the child
 * dialogs, which may change them.
 */
package cn.jalroren.axchat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.PolicyUrlState
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.isTabletDevice
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import cn.jalroren.axchat.viewmodel.SplashViewModel

@Composable
fun SplashContent(
    activity: SplashActivityNew,
    showDoubleExitDialog: MutableState<Boolean>,
    showPrivacyDialog: MutableState<Boolean>,
    policyUrlState: State<PolicyUrlState>,
    themeColor: MutableState<Color>,
    showUpdateDialog: State<UpdateDialogState>,
    updateTextRequestState: State<SplashViewModel.UpdateTextState>,
    updateState: State<VersionUtilKt.UpdateState>,
    isMustUpdate: State<Boolean>,
    configState: State<ConfigState>
) {
    AnimatedVisibility(visible = showDoubleExitDialog.value) {
        DoubleExitDialogContent(showDoubleExitDialog, activity)
    }
    AnimatedVisibility(visible = showPrivacyDialog.value) {
        SplashActivityNewOnCreate1_8_2(policyUrlState, activity, themeColor, showPrivacyDialog, showDoubleExitDialog)
    }

    // The update dialog shows only when the state is Show and the update text has loaded.
    // UpdateDialogContent depends on this, because it casts the dialog state to Show when it first
    // composes.
    AnimatedVisibility(
        visible = showUpdateDialog.value is UpdateDialogState.Show &&
            updateTextRequestState.value is SplashViewModel.UpdateTextState.OnSuccess
    ) {
        UpdateDialogContent(activity, showUpdateDialog, updateTextRequestState, updateState, isMustUpdate, configState)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Chooses the tablet artwork when isTabletDevice is true, otherwise the phone artwork.
        // Coil loads it asynchronously through a remembered painter.
        val painter = rememberAsyncImagePainter(if (activity.isTabletDevice()) R.drawable.app_splash_pad else R.drawable.app_splash)
        // Maps the configured scale-mode string to a ContentScale. Any other value, such as a
        // misspelt one, gives None, which draws the image unscaled and centred by the Box.
        val contentScale = when (ImConstants.splashScaleMode) {
            "inside" -> ContentScale.Inside
            "fill" -> ContentScale.FillBounds
            "fit" -> ContentScale.Fit
            else -> ContentScale.None
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
    }
}
