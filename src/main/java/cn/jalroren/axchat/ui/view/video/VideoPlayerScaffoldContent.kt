/*
 * Draws a full-screen video player in Compose on top of state holders that the caller owns and
 * passes in: controller visibility, play status, drag flag, position fraction, current position
 * and duration. A gesture layer covering the whole screen toggles the controller on tap and passes
 * long presses to PauseAndShowSheet, while the video itself is an AndroidView built by
 * SurfaceViewFactory. When the play status is not an error, a Box stacks the overlays: a top bar,
 * a loading spinner, a centre play button, a bottom seek bar, and a thin progress line that shows
 * only while the controller is hidden. Playback commands go straight to the activity. The slider
 * writes position, currentPosition and inSlideProgress while it is dragged and seeks only when the
 * drag ends.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own, since every field is a reference that is passed in. Reading .value
 * inside render subscribes recomposition to those holders, and writes made here land in holders
 * the caller also sees.
 */
class VideoPlayerScaffoldContent(
    private val showController: MutableState<Boolean>,
    private val activity: VideoPlayerActivity,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val videoSource: MediaItem,
    private val playState: State<VideoPlayerActivity.PlayStatus>,
    private val inSlideProgress: MutableState<Boolean>,
    private val currentPosition: MutableLongState,
    private val position: MutableFloatState,
    private val duration: MutableLongState,
    private val positionUpdated: State<Float>
) {

    /**
     * Must run inside a composition. Each recomposition rebuilds the tree from the current values
     * of the shared states, so those values alone decide which overlays are visible.
     */
    @Composable
    fun render() {
        // Remembered so the same interaction source survives recompositions. With indication =
        // null below, taps on the background show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val onControlLongPressEvent = PauseAndShowSheet(activity, coroutineScope, bottomSheetState)
        // Keyed on the showController holder itself, so a new action is built only if a different
        // state object is passed in, not when its value flips.
        val onControlTapEvent = remember(showController) { ToggleControllerAction(showController) }
        // The combinedClickable on the whole Scaffold gets taps and long presses wherever a
        // clickable child, such as the back icon, play button or slider, does not consume them
        // first.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = onControlLongPressEvent,
                    onClick = onControlTapEvent
                )
        ) {
            // Scaffold's inner padding is applied here. The black background fills the space
            // around the centred video view.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(Color.Black),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The factory runs once to create the view from activity and videoSource. The
                // update lambda runs after creation and again when state it reads changes.
                AndroidView(
                    factory = SurfaceViewFactory(activity, videoSource),
                    update = SurfaceLayoutUpdater(activity)
                )
            }
            // The cast on the next line depends on this check.
            if (playState.value is VideoPlayerActivity.PlayStatus.Error) {
                Text("视频加载失败" + (playState.value as VideoPlayerActivity.PlayStatus.Error).exception.message)
            } else {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // One animated alpha, moving between 0.4 and 0, is shared by both bars and the
                    // play button, so their grey and white backgrounds fade together as the
                    // controller appears or hides.
                    val controllerBgAlpha = animateFloatAsState(
                        if (showController.value) 0.4f else 0f,
                        label = ""
                    )
                    // Offsets are in pixels. The top bar enters from 300 px above its place and
                    // leaves by sliding 200 px up, while controllerBgAlpha fades at the same time.
                    AnimatedVisibility(
                        visible = showController.value,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .background(Color.Gray.copy(alpha = controllerBgAlpha.value)),
                        enter = slideInVertically(initialOffsetY = { -300 }),
                        exit = slideOutVertically(targetOffsetY = { -200 })
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack,
                                 null,
                                 tint = Color.White,
                                 modifier = Modifier.clickable {
                                     // Orientation is reset before the coroutine starts. hide
                                     // suspends, so finish runs only after the sheet has finished
                                     // hiding.
                                     activity.resetOrientation()
                                     coroutineScope.launch {
                                         bottomSheetState.hide()
                                         activity.finish()
                                     }
                                 })
                            Text("视频播放",
                                 modifier = Modifier.padding(start = 20.dp),
                                 color = Color.White)
                        }
                    }
                    // Sits at the bottom right whether or not the controller is shown, and fades
                    // with the activity's isVideoLoading.
                    AnimatedVisibility(visible = activity.isVideoLoading,
                                       modifier = Modifier.align(Alignment.BottomEnd),
                                       enter = fadeIn(),
                                       exit = fadeOut()) {
                        CircularProgressIndicator(strokeWidth = 2.dp,
                                                  modifier = Modifier
                                                      .padding(vertical = 5.dp)
                                                      .padding(end = 25.dp)
                                                      .size(20.dp),
                                                  color = Color.White)
                    }
                    // Hidden while loading, so the spinner and the play button never show
                    // together. For example, controller shown with loading true gives the spinner
                    // only.
                    AnimatedVisibility(
                        visible = showController.value && !activity.isVideoLoading,
                        modifier = Modifier.align(Alignment.Center),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The 48 dp circle is the touch target. clip comes before clickable, so
                        // the pressed ripple is circular, and the tinted background is drawn
                        // inside the same clip.
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // togglePlay runs before the position read below, so the label
                                    // takes the player's position at the moment of the toggle.
                                    activity.togglePlay()
                                    // The label is refreshed from the player when the button is
                                    // tapped. The flag is cleared, as it is when a slider drag
                                    // ends.
                                    currentPosition.longValue = activity.getPosition()
                                    inSlideProgress.value = false
                                }
                                .background(Color.White.copy(alpha = controllerBgAlpha.value)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                if (activity.isPlaying()) Icons.Default.PlayArrow else Icons.Default.Pause,
                                null,
                                tint = Color.White,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                    // Mirrors the top bar: it enters from 300 px below and leaves by sliding 200
                    // px down.
                    AnimatedVisibility(
                        visible = showController.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically(initialOffsetY = { 300 }),
                        exit = slideOutVertically(targetOffsetY = { 200 })
                    ) {
                        Column(
                            modifier = Modifier
                                .background(
                                    Color.Gray.copy(alpha = controllerBgAlpha.value)
                                )
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // During a drag this shows the value computed in onValueChange.
                                // Otherwise it shows whatever the owner of currentPosition last
                                // wrote.
                                Text(
                                    text = timestampToTimeString(currentPosition.longValue),
                                    style = MaterialTheme.typography.bodySmall.copy(color = Color.White)
                                )
                                // The Slider keeps its default 0..1 range, so position is a
                                // fraction of the duration. Example: with duration 120000 and the
                                // thumb at 0.25, the label gets 30000 during the drag, and on
                                // release seekTo gets the activity's getDuration() times 0.25.
                                // Only the release seeks, and a drag just moves the thumb and the
                                // label.
                                Slider(
                                    value = position.floatValue,
                                    onValueChange = {
                                        inSlideProgress.value = true
                                        position.floatValue = it
                                        currentPosition.longValue =
                                            (duration.longValue * it).toLong()
                                    },
                                    onValueChangeFinished = {
                                        activity.seekTo((activity.getDuration() * position.floatValue).toLong())
                                        inSlideProgress.value = false
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(15.dp)
                                        .padding(horizontal = 10.dp)
                                )
                                // The total is read from the activity on each recomposition, not
                                // from the duration state that the slider label uses.
                                Text(
                                    text = timestampToTimeString(activity.getDuration()),
                                    style = MaterialTheme.typography.bodySmall.copy(color = Color.White)
                                )
                                // Tapping hands control to activity.exitPlayer. Nothing in this
                                // class changes the layout itself.
                                Icon(
                                    Icons.Default.Fullscreen, null,
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .size(20.dp)
                                        .clickable { activity.exitPlayer() },
                                    tint = Color.White
                                )
                            }
                        }
                    }
                    // Visible exactly when the controller is hidden, so either the full bar or
                    // this thin line is on screen. It enters by rising 100 px and leaves by
                    // sliding 100 px down.
                    AnimatedVisibility(
                        visible = !showController.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically(
                            initialOffsetY = {
                                100
                            }
                        ),
                        exit = slideOutVertically(
                            targetOffsetY = {
                                100
                            }
                        )
                    ) {
                        Row(modifier = Modifier.padding(horizontal = 10.dp)) {
                            // Reads positionUpdated rather than the slider's position.
                            // LinearProgressIndicator takes it as a 0..1 fraction.
                            LinearProgressIndicator(
                                progress = positionUpdated.value,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 10.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
