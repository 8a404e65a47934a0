/*
 * Hides the controller only while the activity reports that the video is loading.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.runtime.MutableState

suspend fun hideControllerIfLoading(
    activity: VideoPlayerActivity,
    showController: MutableState<Boolean>
) {
    if (activity.isVideoLoading) {
        showController.value = false
    }
}
