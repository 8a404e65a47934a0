/*
 * Builds a playback control panel for an animated-visibility block: a rounded gray column whose
 * background alpha follows an animated state, with rewind, play/pause and fast-forward buttons
 * that call the activity's player directly. Rewind and fast-forward seek 5000 ms from the player's
 * current position. Play/pause reads the activity's playing flag and playback state to pause,
 * play, or restart from the beginning after the end. Below the buttons, a time label shows only
 * while a slider drag is flagged.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player

/**
 * Holds state objects rather than plain values, so reading .value inside invoke lets the panel
 * recompose as the alpha animates or the drag state changes.
 */
class VideoControlsLambda(
    private val animateAlpha: State<Float>,
    private val activity: VideoPlayerActivity,
    private val inSlideProgress: MutableState<Boolean>,
    private val currentPosition: MutableLongState,
) : @Composable() ((AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier =
                Modifier
                    .background(
                        Color.Gray.copy(alpha = animateAlpha.value),
                        shape = RoundedCornerShape(8.dp),
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 控制行
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 快退按钮
                IconButton(
                    onClick = {
                        var newPosition = activity.player.currentPosition - 5000L
                        if (newPosition < 0L) {
                            // Clamped at zero so a rewind within the first 5 seconds lands on the
                            // start, e.g. 3200 minus 5000 gives 0 rather than -1800.
                            newPosition = 0L
                        }
                        activity.player.seekTo(newPosition)
                    },
                ) {
                    // 快退图标
                    Icon(
                        imageVector = Icons.Default.FastRewind,
                        contentDescription = "快退",
                        tint = Color.White,
                        modifier = Modifier.size(32.dp),
                    )
                }

                // 播放/暂停按钮
                IconButton(
                    onClick = {
                        val isPlaying = activity.isVideoPlaying
                        if (isPlaying) {
                            // Pausing is chosen whenever the activity reports playing; the
                            // playback state is only checked when not playing.
                            activity.player.pause() // 直接暂停
                        } else {
                            val playbackState = activity.playBackStatus
                            if (playbackState == Player.STATE_ENDED) {
                                // Once playback has ended, the player is first sought back to 0 so
                                // that play restarts from the beginning instead of staying at the
                                // end.
                                activity.player.seekTo(0)
                                activity.player.play()
                            } else {
                                activity.player.play() // 直接播放
                            }
                        }
                    },
                ) {
                    // Fades between the two icons whenever isVideoPlaying changes, using the same
                    // flag the click handler reads.
                    Crossfade(
                        targetState = activity.isVideoPlaying,
                        label = "播放状态切换",
                    ) { isPlaying ->

                        val (icon, contentDescription) =
                            when {
                                // The icon shows what a tap will do: pause while playing, play
                                // otherwise.
                                isPlaying -> Icons.Default.Pause to "暂停"

                                else -> Icons.Default.PlayArrow to "播放"
                            }

                        Icon(
                            imageVector = icon,
                            contentDescription = contentDescription,
                            tint = Color.White,
                            modifier = Modifier.size(48.dp),
                        )
                    }
                }

                // 快进按钮
                IconButton(
                    onClick = {
                        val newPosition =
                            activity.player.currentPosition + 5000L
                        activity.player.seekTo(newPosition)
                    },
                ) {
                    // The button around this icon seeks 5000 ms past the player's current
                    // position, e.g. 12000 becomes 17000.
                    Icon(
                        imageVector = Icons.Default.FastForward,
                        contentDescription = "快进",
                        tint = Color.White,
                        modifier = Modifier.size(32.dp),
                    )
                }
            }
            // Shown only while inSlideProgress is true; the text is currentPosition formatted by
            // the activity's getTimeStr.
            if (inSlideProgress.value) {
                Text(
                    activity.getTimeStr(currentPosition.value),
                    color = Color.White,
                )
            }
        }
    }
}
