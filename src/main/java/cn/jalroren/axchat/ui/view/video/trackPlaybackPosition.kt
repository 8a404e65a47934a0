package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Polls the player every 12 ms; the progress is left alone while the user drags the slider.
suspend fun trackPlaybackPosition(
    activity: VideoPlayerActivity,
    inSlideProgress: MutableState<Boolean>,
    position: MutableFloatState,
    currentPosition: MutableLongState
) {
    // Never ends by itself; only cancelling the launching coroutine stops it.
    while (true) {
        if (!inSlideProgress.value) {
            // Fraction of duration, clamped to 0..1; for example, 3000 of 12000 ms gives 0.25.
            position.floatValue =
                (activity.player.currentPosition * 1f / activity.player.duration).coerceIn(
                    0f, 1f
                )
            currentPosition.longValue = activity.player.currentPosition
        }
        delay(12)
    }
}
