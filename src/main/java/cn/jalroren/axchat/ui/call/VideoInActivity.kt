/*
 * Shows a meeting invitation taken from the intent. Joining hands the room over to VideoActivityKt
 * and finishes; refusing goes through the engine.
 */
package cn.jalroren.axchat.ui.call

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.jalroren.axchat.R
import cn.jalroren.axchat.webrtc.SkyEngineKit

/**
 * The invitation to a meeting ("room", "type", "mode"): join it by voice or by video, which opens
 * the meeting screen, or refuse it.
 */
class VideoInActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_in)
        val room = intent.getStringExtra("room")
        val type = intent.getStringExtra("type") ?: "multi_video"
        // The mode defaults to 0. In join, mode 1 is passed as a flag, with the raw mode passed as
        // well.
        val mode = intent.getIntExtra("mode", 0)
        val title = intent.getStringExtra("title") ?: getString(R.string.meeting_inviting)
        findViewById<TextView>(R.id.nickname)?.text = title
        findViewById<TextView>(R.id.call_state)?.text = getString(R.string.has_user_invite_you_to_meeting)
        findViewById<View>(R.id.accept_audio)?.setOnClickListener { join(room, title, type, mode, false) }
        findViewById<View>(R.id.accept_video)?.setOnClickListener { join(room, title, type, mode, true) }
        findViewById<View>(R.id.hang_up)?.setOnClickListener {
            refuse(room)
            finish()
        }
    }

    private fun join(room: String?, title: String, type: String, mode: Int, video: Boolean) {
        // Both answer buttons open the same meeting screen and differ only in the video flag.
        VideoActivityKt.openActivity(this, room, title, type, mode == 1, null, false, true, video, mode)
        finish()
    }

    companion object {
        /** Refuses the invitation to room, whether or not a session rings for it. */
        fun refuse(room: String?) {
            // If getting the engine instance throws, the refusal quietly does nothing.
            val kit = runCatching { SkyEngineKit.Instance() }.getOrNull() ?: return
            val session = kit.currentSession
            // A ringing session matches when no room is given or its conferenceId equals the room.
            // For example, room "r1" against session "r2" falls through to the refusal by room.
            // With a null room and no session, nothing is sent.
            if (session != null && (room == null || room == session.conferenceId)) {
                session.shouldStopRing()
                session.sendRefuse()
                kit.releaseCurrentSession()
            } else if (room != null) {
                kit.sendRefuseOnPermissionDenied(room)
            }
        }
    }
}
