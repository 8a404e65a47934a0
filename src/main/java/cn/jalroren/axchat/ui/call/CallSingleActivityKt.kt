/*
 * Runs a one-to-one call on SkyEngineKit's current session. onCreate reads the intent extras,
 * initialises the engine with a new VoipEngine and, for a fresh outgoing call, starts it. It then
 * registers the activity as the session's callback and draws the current state. From then on,
 * didChangeState redraws the buttons and status text, while didCallEndWithReason and didError
 * close the screen.
 */
package cn.jalroren.axchat.ui.call

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.jalroren.axchat.R
import cn.jalroren.axchat.webrtc.CallSession
import cn.jalroren.axchat.webrtc.EnumType
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.VoipEngine

/**
 * The one-to-one call screen. Outgoing ("isOutGoing"): the call to "targetId" starts here and the
 * screen waits for the answer. Incoming: the session that VoipReceiverKt started rings, and the
 * screen offers to answer by voice or video, or to refuse. One button hangs up in every state;
 * the screen closes when the call ends on either side.
 */
class CallSingleActivityKt : ComponentActivity(), CallSession.CallSessionCallback {

    private var callState: TextView? = null
    private var acceptAudio: View? = null
    private var acceptVideo: View? = null
    /**
     * Set once in onCreate from the "isOutGoing" extra, which defaults to false, so a missing
     * extra is treated as an incoming call.
     */
    private var isOutGoing = false
    /**
     * Assigned in onCreate before any use. It falls back to "single_audio" when the intent carries
     * no type.
     */
    private lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_in)
        isOutGoing = intent.getBooleanExtra("isOutGoing", false)
        type = intent.getStringExtra("type") ?: "single_audio"
        val targetId = intent.getStringExtra("targetId")
        val userName = intent.getStringExtra("userName") ?: ""
        // An explicit "audioOnly" extra wins. Otherwise the type's suffix decides: "single_audio"
        // gives true and "single_video" gives false.
        val audioOnly = intent.getBooleanExtra("audioOnly", type.endsWith("_audio"))
        // A screen reopened from the floating view joins the existing session instead of starting
        // a new call.
        val fromFloatingView = intent.getBooleanExtra("fromFloatingView", false)

        callState = findViewById(R.id.call_state)
        acceptAudio = findViewById(R.id.accept_audio)
        acceptVideo = findViewById(R.id.accept_video)
        findViewById<TextView>(R.id.nickname)?.text = userName

        // The engine is initialised on every creation, before Instance() is read.
        SkyEngineKit.init(VoipEngine())
        val kit = SkyEngineKit.Instance()
        if (isOutGoing && !fromFloatingView) {
            // Without a targetId, startOutCall is never called and the screen closes. A video call
            // is requested when audioOnly is false.
            val started = targetId != null &&
                kit.startOutCall(this, userName, type, true, !audioOnly, mutableListOf(targetId))
            if (!started) {
                finish()
                return
            }
        }
        val session = kit.currentSession
        // Both paths need a live session; without one, the screen closes before any button is
        // wired.
        if (session == null) {
            finish()
            return
        }
        // The callback is registered before the first showState, so any later state change reaches
        // didChangeState.
        session.setSessionCallback(this)
        showState(session.callState)

        // Both answer buttons act on the session captured here, not on whatever session is current
        // at click time.
        acceptAudio?.setOnClickListener { answer(session, false) }
        acceptVideo?.setOnClickListener { answer(session, true) }
        // An audio-only call offers no video answer.
        if (audioOnly) acceptVideo?.visibility = View.GONE
        findViewById<View>(R.id.hang_up)?.setOnClickListener {
            // Hang-up ends the call through the engine and closes the screen, whatever the state.
            kit.endCall()
            finish()
        }
    }

    /**
     * Both answer buttons are hidden first, so the call cannot be answered twice, and then the
     * session is joined with or without video.
     */
    private fun answer(session: CallSession, video: Boolean) {
        acceptAudio?.visibility = View.GONE
        acceptVideo?.visibility = View.GONE
        session.joinHome(true, video)
    }

    /**
     * Only Incoming shows the audio answer button. The video button is only ever hidden here,
     * never shown, so its visibility comes from the layout and from the audioOnly check. For
     * example, Incoming leaves both buttons as they were set, while Connected hides both.
     */
    private fun showState(state: EnumType.CallState) {
        val ringing = state == EnumType.CallState.Incoming
        acceptAudio?.visibility = if (ringing) View.VISIBLE else View.GONE
        if (!ringing) acceptVideo?.visibility = View.GONE
        callState?.text = when (state) {
            EnumType.CallState.Outgoing -> getString(R.string.waiting_agree)
            EnumType.CallState.Incoming -> getString(R.string.has_user_invite_you_to_meeting)
            EnumType.CallState.Connecting -> getString(R.string.plz_wait)
            EnumType.CallState.Connected -> getString(R.string.in_meeting)
            // The when covers all five call states, so adding a state to EnumType.CallState needs
            // a new branch here.
            EnumType.CallState.Idle -> getString(R.string.end_call)
        }
    }

    /**
     * The status text is set and the screen finishes right away. A null or unlisted reason shows
     * the generic end text.
     */
    override fun didCallEndWithReason(reason: EnumType.CallEndReason?) {
        callState?.text = when (reason) {
            EnumType.CallEndReason.Busy -> getString(R.string.refused_meeting)
            EnumType.CallEndReason.Timeout -> getString(R.string.not_answered)
            EnumType.CallEndReason.RemoteHangup -> getString(R.string.canceled_meeting)
            else -> getString(R.string.end_call)
        }
        finish()
    }

    override fun didChangeState(state: EnumType.CallState?) {
        // A null state is ignored and leaves the screen as it is.
        state?.let { showState(it) }
    }

    /**
     * The mode, media, member and status callbacks below are no-ops on this screen.
     */
    override fun didChangeMode(isAudioOnly: Boolean) {}

    override fun didCreateLocalVideoTrack() {}

    override fun didReceiveRemoteVideoTrack(userId: String?) {}

    override fun didUserLeave(userId: String?) {}

    /**
     * Any session error closes the screen.
     */
    override fun didError(error: String?) {
        finish()
    }

    override fun didKickUser(userId: String?) {}

    override fun didDisconnected(userId: String?) {}

    override fun didReconnected(userId: String?) {}

    override fun didChangeAudioStatus(userId: String?, audioEnabled: Boolean) {}

    override fun didChangeVideoStatus(userId: String?, videoEnabled: Boolean) {}

    override fun didChangeUserStatus(userId: String?) {}
}
