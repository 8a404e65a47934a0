/*
 * Toggles call video, then syncs the activity's flag, camera button and own meeting tile; does
 * nothing without a session.
 */
package cn.jalroren.axchat.ui.call

import cn.jalroren.axchat.webrtc.CallSession

internal class ToggleVideoAction(private val session: CallSession?, private val activity: VideoActivityKt) : () -> Unit {

    override fun invoke() {
        session?.apply {
            toggleVideo(!activity.isVideo)
            // Flipped only after toggleVideo, which was already given the new value.
            activity.isVideo = !activity.isVideo
            activity.turnOnTheCamera?.isSelected = activity.isVideo
            activity.fragmentMeetingKt.freshMeVideoItemLayout()
        }
    }
}
