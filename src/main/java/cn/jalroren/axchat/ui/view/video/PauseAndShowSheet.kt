/*
 * Pauses the activity's player at once, then shows the bottom sheet from a coroutine on the given
 * scope, since show() suspends. MoreSheetContent's dismiss action resumes the paused player.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import cn.jalroren.axchat.im.constants.ImConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Suppress("METHOD_OVERRIDE", "unused")
class PauseAndShowSheet(
    private val activity: VideoPlayerActivity,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        activity.player.pause()
        scope.launch {
            // The flag is read when the coroutine runs; if it is off, playback stays paused but no
            // sheet is shown.
            if (ImConstants.isEnableDownloadVideo) {
                bottomSheetState.show()
            }
        }
    }

}
