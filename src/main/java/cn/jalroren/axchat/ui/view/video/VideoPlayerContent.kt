/*
 * Composes the video player screen as a full-screen modal bottom sheet layout wrapped around the
 * player scaffold. The sheet content is MoreSheetContent, built from the activity, scope, sheet
 * state and the url, where a null url becomes an empty string through orEmpty. Every playback
 * state holder goes straight through to VideoPlayerScaffoldContent, whose render call draws the
 * page. This composable keeps no state of its own, so the caller owns and creates each holder.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope

/**
 * One bottomSheetState drives the layout and is also handed to the scaffold, so both work on the
 * same sheet.
 */
@Composable
fun VideoPlayerContent(
    bottomSheetState: ModalBottomSheetState,
    activity: VideoPlayerActivity,
    scope: CoroutineScope,
    url: String?,
    showController: MutableState<Boolean>,
    videoSource: MediaItem,
    playState: State<VideoPlayerActivity.PlayStatus>,
    inSlideProgress: MutableState<Boolean>,
    currentPosition: MutableLongState,
    position: MutableFloatState,
    duration: MutableLongState,
    positionUpdated: State<Float>,
) {
        //底部面板弹出布局
        ModalBottomSheetLayout(
            sheetState = bottomSheetState ,
            modifier = Modifier.fillMaxSize(),
            sheetContent = {
                MoreSheetContent(activity, scope, bottomSheetState, url.orEmpty()).run { invoke() } }
        ) {
            //播放器页面内容
            VideoPlayerScaffoldContent(
                showController = showController,
                activity = activity,
                coroutineScope = scope,
                bottomSheetState = bottomSheetState,
                videoSource = videoSource,
                playState = playState,
                inSlideProgress = inSlideProgress,
                currentPosition = currentPosition,
                position = position,
                duration = duration,
                positionUpdated = positionUpdated,
            ).render()
        }
}
