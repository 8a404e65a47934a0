/*
 * Draws the video player's bottom seek bar: a slider over the playback position next to an elapsed
 * / total time label. The slider shows position, and drags go to a handler built from the shared
 * state objects. Releasing the slider clears inSlideProgress, seeks the activity's player to
 * currentPosition and resumes playback. The bar's gray background takes its alpha from
 * animateAlpha.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import torrirex.primaryColor

@Composable
fun AnimatedVisibilityScope.VideoPlayerActivityOnCreate8(
    animateAlpha: State<Float>,
    inSlideProgress: MutableState<Boolean>,
    position: MutableFloatState,
    currentPosition: MutableLongState,
    duration: MutableLongState,
    activity: VideoPlayerActivity
) {
    // The background alpha is read from animateAlpha on each recomposition, so the bar fades as
    // that state changes.
    Row(
        modifier = Modifier
            .background(Color.Gray.copy(alpha = animateAlpha.value))
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // valueRange 0f..1f makes position a fraction of the track, e.g. 0.25 puts the thumb a
        // quarter along; the seek on release uses currentPosition, not this fraction.
        Slider(
            position.floatValue,
            remember(inSlideProgress, position, currentPosition, duration) {
                // remember, keyed on the four state objects, reuses one handler across
                // recompositions until any of them is replaced.
                SliderChangeLambda(inSlideProgress, position, duration, currentPosition)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp),
            valueRange = 0f..1f,
            onValueChangeFinished = {
                inSlideProgress.value = false
                activity.player.seekTo(currentPosition.longValue)
                activity.player.play()
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTickColor = primaryColor
            )
        )
        // Both times are formatted by activity.getTimeStr, so the label updates whenever
        // currentPosition or duration changes.
        Text(
            text = "${activity.getTimeStr(currentPosition.longValue)} / ${activity.getTimeStr(duration.longValue)}",
            color = Color.White
        )
    }
}
