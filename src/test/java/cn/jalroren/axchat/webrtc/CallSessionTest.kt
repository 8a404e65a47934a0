/*
 * Drives SkyEngineKit and its CallSession on the JVM, with a recording ISkyEvent in place of real
 * signalling, and checks states, callbacks and what was sent. Before each test the kit's static
 * avEngineKit field is reset by reflection, the recorder is installed, any leftover session is
 * released and the shared sent list is cleared. The recorder's createRoom answers at once with
 * room1. The screen callback keeps the end reason and every state change. The tests feed remote
 * events (newPeer, onRefuse, onLeave) straight into the session and run the main looper after each
 * so that posted work completes.
 */
package cn.jalroren.axchat.webrtc

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.webrtc.inter.ISkyEvent
import cn.jalroren.axchat.webrtc.model.ConferenceUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A one-to-one call through SkyEngineKit and CallSession: the room is asked for, the caller hears
 * the ringback, the callee's arrival connects the call and the callee's leaving ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CallSessionTest {

    /**
     * The order matters: USER_INFO makes Alice the owner, the kit is reset before init so it takes
     * the recorder, and sent is cleared last so nothing from setup or an earlier test is counted.
     */
    @org.junit.Before
    fun signIn() {
        UserConstants.USER_INFO = UserInfo().apply { id = "alice"; name = "Alice" }
        resetKit()
        SkyEngineKit.init(signalling)
        SkyEngineKit.Instance().releaseCurrentSession()
        sent.clear()
    }

    /** The kit keeps the first signalling it is given for the process: start each test afresh. */
    @org.junit.After
    fun resetKit() {
        // The field is static, so the receiver passed is null; clearing it lets the next init
        // install a new signalling.
        SkyEngineKit::class.java.getDeclaredField("avEngineKit").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        /**
         * Kept in the companion so the recorder and every test share one list; signIn clears it
         * before each test.
         */
        private val sent = mutableListOf<String>()

        private val signalling = object : ISkyEvent {
            override fun sendOffer(toUid: String?, roomName: String?, sdp: String?) { sent += "offer" }
            override fun sendAnswer(toUid: String?, roomName: String?, sdp: String?) { sent += "answer" }
            override fun sendIceCandidate(toUid: String?, sdp: String?, id: String?, label: Int, candidate: String?) {}
            override fun sendJoin(toUid: String?, enableVoice: Boolean, enableVideo: Boolean) { sent += "join" }
            override fun sendTransAudio(toUid: String?) {}
            override fun sendNewPeer(toUid: String?, peerId: String?, audioEnable: Boolean, videoEnable: Boolean) {}
            override fun sendLeave(roomId: String?) { sent += "leave $roomId" }
            override fun sendRefuse(roomId: String?, refuseType: Int) { sent += "refuse $roomId" }
            override fun sendCancel(callUserId: String?) { sent += "cancel $callUserId" }
            override fun sendBusyRefuse(peerId: String?, refuseType: Int) {}
            override fun shouldStopRing() { sent += "stop ring" }
            override fun shouldStartRing(isMessageAudioOrVideo: Boolean) { sent += "ring $isMessageAudioOrVideo" }
            // Records the invite list and returns room1 synchronously, so conferenceId is set with
            // no server.
            override fun createRoom(peerId: String?, peerNickName: String?, peerGender: Int?, invites: MutableList<String>?, roomIdCallBack: CallSession.RoomIdCallBack) {
                sent += "create $invites"
                roomIdCallBack.accept("room1")
            }
            override fun sendInvite(peerId: String?, token: String?, invites: MutableList<String>?) {}
            override fun sendDisConnect(uid: String?, roomName: String?, isConnected: Boolean) {}
            override fun sendDismiss(roomId: String?) {}
            override fun onRemoteRing() {}
            override fun sendRingBack(fromId: String?, roomName: String?) {}
            override fun sendSingleMute(uid: String?, connectId: String?, audioEnable: Boolean) {}
            override fun sendFullMute(uid: String?, audioEnable: Boolean) {}
            override fun sendHeartbeat(uid: String?, roomName: String?, callState: EnumType.CallState?) {}
            override fun sendAudioStatus(uid: String?, audioEnable: Boolean) {}
            override fun sendVideoStatus(uid: String?, videoEnable: Boolean) {}
        }
    }

    /**
     * Filled by the screen callback below with the last end reason and each state change in order.
     */
    private var ended: EnumType.CallEndReason? = null
    private val states = mutableListOf<EnumType.CallState>()

    private val screen = object : CallSession.CallSessionCallback {
        override fun didCallEndWithReason(reason: EnumType.CallEndReason?) { ended = reason }
        override fun didChangeState(state: EnumType.CallState) { states += state }
        override fun didChangeMode(isAudioOnly: Boolean) {}
        override fun didCreateLocalVideoTrack() {}
        override fun didReceiveRemoteVideoTrack(userId: String?) {}
        override fun didUserLeave(userId: String?) {}
        override fun didError(error: String?) {}
        override fun didKickUser(userId: String?) {}
        override fun didDisconnected(userId: String?) {}
        override fun didReconnected(userId: String?) {}
        override fun didChangeAudioStatus(userId: String?, audioEnabled: Boolean) {}
        override fun didChangeVideoStatus(userId: String?, videoEnabled: Boolean) {}
        override fun didChangeUserStatus(userId: String?) {}
    }

    @Test
    fun callRingsConnectsAndEndsWhenTheOtherSideHangsUp() {
        val kit = SkyEngineKit.Instance()

        // Only bob is invited; the kit must accept the call for the steps below to have a session.
        assertTrue(kit.startOutCall(RuntimeEnvironment.getApplication(), "Bob", "single_audio", true, false, mutableListOf("bob")))
        val session = kit.currentSession
        session.setSessionCallback(screen)
        // Runs posted work so that ringing and room creation have been recorded.
        ShadowLooper.idleMainLooper()
        assertEquals("room1", session.conferenceId)
        assertEquals("alice", session.ownerId)
        assertEquals(EnumType.CallState.Outgoing, session.callState)
        // A one-to-one call rings first (ring false) and then asks for the room with its invite
        // list, in that order.
        assertEquals(listOf("ring false", "create [bob]"), sent)

        // Bob's arrival, with status 1, must turn Outgoing into Connected.
        session.newPeer(ConferenceUser().apply { userId = "bob"; userName = "Bob"; status = 1 })
        ShadowLooper.idleMainLooper()
        assertEquals(EnumType.CallState.Connected, session.callState)
        // The owner comes first, then the peer who joined.
        assertEquals(listOf("alice", "bob"), session.onlineUserIds)

        // Bob leaving a two-person call ends it: RemoteHangup is the reason, Idle is the last
        // state and the kit drops the session.
        session.onLeave("bob")
        ShadowLooper.idleMainLooper()
        assertEquals(EnumType.CallEndReason.RemoteHangup, ended)
        assertEquals(EnumType.CallState.Idle, states.last())
        assertNull(kit.currentSession)
    }

    @Test
    fun meetingGoesOnWhenOneInviteeRefusesAndTheOwnerLeaves() {
        val kit = SkyEngineKit.Instance()
        assertTrue(kit.startOutCall(RuntimeEnvironment.getApplication(), "Weekly", "multi_video", true, true, mutableListOf("bob", "carol")))
        val session = kit.currentSession
        session.setSessionCallback(screen)
        ShadowLooper.idleMainLooper()
        // a meeting does not ring on the caller's side
        assertEquals(listOf("create [bob, carol]"), sent)

        // Bob joins and carol refuses as Busy; with one invitee present the meeting stays
        // Connected and no end reason is reported.
        session.newPeer(ConferenceUser().apply { userId = "bob"; userName = "Bob"; status = 1 })
        session.onRefuse("carol", EnumType.CallEndReason.Busy)
        ShadowLooper.idleMainLooper()
        assertEquals(EnumType.CallState.Connected, session.callState)
        assertEquals(null, ended)
        assertEquals(listOf("alice", "bob"), session.onlineUserIds)

        // The owner's endCall sends leave for room1 and clears the kit's session.
        kit.endCall()
        assertTrue(sent.contains("leave room1"))
        assertNull(kit.currentSession)
    }
}
