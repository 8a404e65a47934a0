/*
 * Closes the activity and passes zero animations to overridePendingTransition, so no transition
 * plays.
 */
package cn.jalroren.axchat.ui.view.video

class VideoPlayerFinishAction(private val activity: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
