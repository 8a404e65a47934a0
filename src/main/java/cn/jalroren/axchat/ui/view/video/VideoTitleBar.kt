/*
 * Builds the video player's top bar, with a back button and a fixed title on the left and a menu
 * button on the right. Back closes the hosting activity with no exit animation. The menu button
 * pauses playback, then opens the caller's modal bottom sheet inside the given coroutine scope.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimatedVisibilityScope.VideoTitleBar(
    activity: VideoPlayerActivity,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(horizontal = 12.dp)
    ){
        // Weight 1f lets this group take all the width the menu button leaves, which pushes the
        // menu button to the row's end.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(1f)
        ){
            // Calling overridePendingTransition(0, 0) right after finish() turns off the close
            // animation, so the player disappears at once.
            IconButton(onClick = {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.back),
                    contentDescription = stringResource(id = R.string.back),
                )
            }
            Text(text = "视频", color = Color.White, fontSize = 20.sp)
        }
        // Modifier.size(24.dp) shrinks the button to the icon's size, so its touch area is smaller
        // than IconButton's default.
        IconButton(
            onClick = {
                scope.launch{
                    // Pausing first stops playback while the sheet animates in. show() is a
                    // suspending call, so both steps run in a coroutine launched on scope rather
                    // than directly in onClick.
                    activity.player.pause()
                    bottomSheetState.show()
                }
            },
            modifier = Modifier.size(24.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.menu_dots),
                contentDescription = "menu",
            )
        }
    }
}
