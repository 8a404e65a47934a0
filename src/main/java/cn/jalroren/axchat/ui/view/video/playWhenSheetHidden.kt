/*
 * Resumes the activity's player only when the bottom sheet's current value is Hidden.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend fun playWhenSheetHidden(
    activity: VideoPlayerActivity,
    bottomSheetState: ModalBottomSheetState
) {
    // Any other sheet value leaves playback as it is.
    when (bottomSheetState.currentValue) {
        ModalBottomSheetValue.Hidden -> {
            activity.player.play()
        }

        else -> Unit
    }
}
