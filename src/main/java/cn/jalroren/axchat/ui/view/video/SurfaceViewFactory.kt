/*
 * Creates a SurfaceView for the video and binds the activity's shared player to it. The player's
 * video output is attached to the new view, then the given media item is set, prepared and played.
 * Each call rebinds the one player to the newest view and restarts loading of the item.
 */
package cn.jalroren.axchat.ui.view.video

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.media3.common.MediaItem

@Suppress("METHOD_OVERRIDE", "unused")
class SurfaceViewFactory(
    private val activity: VideoPlayerActivity,
    private val videoSource: MediaItem
) : (Context) -> SurfaceView {

    override fun invoke(context: Context): SurfaceView {
        return SurfaceView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            activity.player.setVideoSurfaceView(this)
            activity.player.playWhenReady = true
            activity.player.setMediaItem(videoSource)
            activity.player.prepare()
            activity.player.play()
        }
    }

}
