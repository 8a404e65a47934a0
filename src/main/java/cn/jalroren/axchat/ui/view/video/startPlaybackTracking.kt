/*
 * When the video is playing, stores its duration and starts two child coroutines in the receiver
 * scope. One hides the controller after a delay, and the other keeps polling the position into the
 * given states.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.startPlaybackTracking(
    activity: VideoPlayerActivity,
    duration: MutableLongState,
    showController: MutableState<Boolean>,
    inSlideProgress: MutableState<Boolean>,
    position: MutableFloatState,
    currentPosition: MutableLongState
) {
    // If the video is not playing, nothing is launched and duration keeps its previous value.
    if (activity.isVideoPlaying) {
        duration.longValue = activity.player.getDuration()
        launch(Dispatchers.IO) {
            hideControllerAfterDelay(showController)
        }
        // The tracking loop never ends by itself, so it stops only when this scope is cancelled.
        launch {
            trackPlaybackPosition(activity, inSlideProgress, position, currentPosition)
        }
    }
}
