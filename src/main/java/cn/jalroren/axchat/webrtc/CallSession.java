/*
 * Holds one call or meeting and connects three sides: the screen, the media engine and the
 * signalling channel. The constructor fills in this side's own entry. createHome or joinHome then
 * start the call, and socket notices arrive through the on* methods, which update the shared users
 * list. The engine is called only once engineReady is true, so a call with no engine still tracks
 * its members and signalling. What the engine produces goes out through mEvent as offers, answers
 * and candidates. Screen updates are posted to the main looper for a weakly held callback.
 * disconnected ends the call by releasing the engine and setting Idle.
 */
package cn.jalroren.axchat.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.engine.EngineCallback;
import cn.jalroren.axchat.webrtc.engine.IEngine;
import cn.jalroren.axchat.webrtc.engine.sfu.SFUEngine;
import cn.jalroren.axchat.webrtc.engine.webrtc.WebRTCEngine;
import cn.jalroren.axchat.webrtc.inter.ISkyEvent;
import cn.jalroren.axchat.webrtc.manager.RTCManager;
import cn.jalroren.axchat.webrtc.model.ConferenceUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import torrirex.ConferenceApi;
import torrirex.ResponseCallback;

/**
 * One call or meeting: its room id, owner, members and state, the media engine that carries it
 * (peer to peer for mode 0, the live SFU for mode 1) and the signalling that goes out through
 * ISkyEvent. The notices that come in (RtcSocketService) are handed to the on* methods here; what
 * the screen shows is reported to the CallSessionCallback on the main thread.
 */
public class CallSession implements EngineCallback {

    private static final String TAG = "CallSession";

    /**
     * What the call screen and the meeting strip are told.
     */
    public interface CallSessionCallback {
        void didCallEndWithReason(EnumType.CallEndReason reason);

        void didChangeState(EnumType.CallState state);

        void didChangeMode(boolean isAudioOnly);

        void didCreateLocalVideoTrack();

        void didReceiveRemoteVideoTrack(String userId);

        void didUserLeave(String userId);

        void didError(String error);

        void didKickUser(String userId);

        void didDisconnected(String userId);

        void didReconnected(String userId);

        void didChangeAudioStatus(String userId, boolean audioEnabled);

        void didChangeVideoStatus(String userId, boolean videoEnabled);

        void didChangeUserStatus(String userId);

        /**
         * The owner muted this member (isMute) or asks them to speak again.
         */
        default void ownerChangeSelfAudioStatus(boolean isMute, String conferenceOwnerId) {
        }
    }

    /**
     * The room id that createRoom got from the server, or why it failed.
     */
    public interface RoomIdCallBack {
        void accept(String roomId);

        void error(String message);
    }

    /**
     * Bound to the main looper, so screen callbacks and the createRoom reply run on the UI thread,
     * whatever thread the notice or server answer arrived on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final ISkyEvent mEvent;
    /**
     * Fixed when the session is built: 1 picks SFUEngine in ensureEngine, and any other value
     * picks WebRTCEngine.
     */
    private final int mode;
    /**
     * isSingle reads its prefix and the constructor reads its suffix; createHome may replace it
     * after the constructor has already set the video flag.
     */
    private String type;
    private IEngine iEngine;
    /**
     * True only after init succeeded. Every engine call below checks it, so without a working
     * engine those calls do nothing. release resets it together with iEngine.
     */
    private boolean engineReady;
    /**
     * Held weakly so the session does not keep a closed screen alive; once the screen is
     * collected, callback() returns null and post drops the action.
     */
    private WeakReference<CallSessionCallback> sessionCallback;

    /**
     * Volatile because getCallState can be read from threads other than the one that calls
     * setCallState.
     */
    private volatile EnumType.CallState callState = EnumType.CallState.Idle;
    private boolean isComing;
    private String conferenceId;
    private String ownerId;
    private String title;
    /**
     * Stays 0 until the first connected(); it is set only once, so rejoins keep the original start
     * time.
     */
    private long startTime;
    private String selectedUser;
    /**
     * Copy-on-write, so getUser and getOnlineUserIds can iterate while socket notices add or
     * remove members without a ConcurrentModificationException.
     */
    private final List<ConferenceUser> users = new CopyOnWriteArrayList<>();
    /**
     * This side's own entry. getUser returns it for our id even when it is not in users, and
     * createHome and readInfo insert it at index 0.
     */
    private final ConferenceUser currentUser = new ConferenceUser();

    public CallSession(Context context, String type, ISkyEvent event) {
        this(context, type, 0, event);
    }

    public CallSession(Context context, String type, int mode, ISkyEvent event) {
        this.mContext = context;
        this.type = type;
        this.mode = mode;
        this.mEvent = event;
        // When USER_INFO is null, the id and name stay null, and getUser can then never match our
        // own id.
        currentUser.setUserId(myId());
        currentUser.setUserName(UserConstants.USER_INFO == null ? null : UserConstants.USER_INFO.getName());
        currentUser.setStatus(1);
        // A null type gives false; only a type ending in "video" starts with the camera on.
        currentUser.setVideo(type != null && type.endsWith("video"));
    }

    private static String myId() {
        return UserConstants.USER_INFO == null ? null : UserConstants.USER_INFO.getId();
    }

    private boolean isSingle() {
        return type != null && type.startsWith("single");
    }

    // ---------------------------------------------------------------- engine

    /**
     * Builds the media engine once. The engine loads WebRTC's native library; where that cannot
     * load, the call goes on with its signalling only and the screen is told through didError's
     * log, not ended.
     */
    private synchronized boolean ensureEngine() {
        // Synchronized with an early return, so concurrent callers build and init the engine at
        // most once while it stays ready.
        if (engineReady) {
            return true;
        }
        try {
            // After a failed init, the engine object is kept, and the next call runs init on it
            // again instead of building a new one.
            if (iEngine == null) {
                iEngine = mode == 1 ? new SFUEngine(type, mContext) : new WebRTCEngine(type, mContext);
                // conferenceId may still be null here; setConferenceId passes the id on later once
                // the server sends it.
                iEngine.setConferenceId(conferenceId);
            }
            iEngine.init(this);
            engineReady = true;
        } catch (Throwable t) {
            LogServer.error(TAG, "media engine not available: " + t);
        }
        return engineReady;
    }

    private void release() {
        // Only an engine that finished init is released. iEngine is cleared either way, so the
        // next ensureEngine builds a fresh one.
        if (iEngine != null && engineReady) {
            try {
                iEngine.release();
            } catch (Throwable t) {
                LogServer.error(TAG, "release: " + t);
            }
        }
        engineReady = false;
        iEngine = null;
    }

    private CallSessionCallback callback() {
        return sessionCallback == null ? null : sessionCallback.get();
    }

    /**
     * The callback is looked up when the runnable runs, not when it is posted, so a screen that
     * detached in between gets nothing.
     */
    private void post(java.util.function.Consumer<CallSessionCallback> action) {
        handler.post(() -> {
            CallSessionCallback cb = callback();
            if (cb != null) {
                action.accept(cb);
            }
        });
    }

    // ---------------------------------------------------------------- outgoing

    /**
     * Asks the server for a room; once it answers, the local media starts and the screen is told.
     */
    public void createHome(String title, String type, boolean isHostVideoEnable, boolean isStartWithVideoEnable, int mode, List<String> participantIds) {
        this.title = title;
        this.type = type;
        this.ownerId = myId();
        currentUser.setVideo(isStartWithVideoEnable);
        // A null list counts as empty. Our own id, nulls and ids already known are skipped; new
        // members start with status 0, the value inviting also uses.
        for (String id : participantIds == null ? Collections.<String>emptyList() : participantIds) {
            if (id != null && !id.equals(myId()) && getUser(id) == null) {
                ConferenceUser user = new ConferenceUser();
                user.setUserId(id);
                user.setStatus(0);
                users.add(user);
            }
        }
        if (!users.contains(currentUser)) {
            users.add(0, currentUser);
        }
        // The invite list is built from the raw ids, not from users, so ids already known from
        // before are still invited.
        List<String> invites = new ArrayList<>();
        if (participantIds != null) {
            for (String id : participantIds) {
                if (id != null && !id.equals(myId())) {
                    invites.add(id);
                }
            }
        }
        mEvent.createRoom(title, type, mode, invites, new RoomIdCallBack() {
            @Override
            public void accept(String roomId) {
                // Setting the room id before ensureEngine means a freshly built engine gets the id
                // at its creation.
                handler.post(() -> {
                    setConferenceId(roomId);
                    ensureEngine();
                    post(CallSessionCallback::didCreateLocalVideoTrack);
                });
            }

            @Override
            public void error(String message) {
                // A failed room request stops the ring and returns the session to Idle, so the
                // screen can offer a new call.
                handler.post(() -> {
                    shouldStopRing();
                    setCallState(EnumType.CallState.Idle);
                    post(cb -> cb.didError(message));
                });
            }
        });
    }

    /**
     * Accepts the invite: the server is told, then the room is joined with the given devices.
     */
    public void joinHome(boolean isAudio, boolean isVideo) {
        // The ring stops first and the state becomes Connecting before the server is told. The
        // engine joins the room only later, in onJoinHome, once the server lists who is already
        // there.
        shouldStopRing();
        currentUser.setAudio(isAudio);
        currentUser.setVideo(isVideo);
        setCallState(EnumType.CallState.Connecting);
        ensureEngine();
        if (engineReady) {
            // With no engine, the wish for the microphone is only recorded on currentUser and sent
            // to the server.
            iEngine.muteAudio(!isAudio);
        }
        post(CallSessionCallback::didCreateLocalVideoTrack);
        mEvent.sendJoin(conferenceId, isAudio, isVideo);
    }

    public void sendRefuse() {
        mEvent.sendRefuse(conferenceId, EnumType.RefuseType.Hangup.ordinal());
        // release leaves iEngine null, so later notices for this room reach the engine no more;
        // callState is not changed here.
        release();
    }

    public void sendCancel() {
        mEvent.sendCancel(conferenceId);
        release();
    }

    public void leave() {
        mEvent.sendLeave(conferenceId);
        release();
    }

    public void dismiss() {
        mEvent.sendDismiss(conferenceId);
        release();
    }

    public void shouldStopRing() {
        mEvent.shouldStopRing();
    }

    public boolean toggleMuteAudio(boolean mute) {
        // The local flag, the engine, the server and the screen all get the same value: enabled is
        // the opposite of mute. The result is true whether or not an engine exists.
        currentUser.setAudio(!mute);
        if (engineReady) {
            iEngine.muteAudio(mute);
        }
        mEvent.sendAudioStatus(conferenceId, !mute);
        post(cb -> cb.didChangeAudioStatus(myId(), !mute));
        return true;
    }

    public boolean toggleMuteVideo(boolean enable) {
        toggleVideo(enable);
        return true;
    }

    public void toggleVideo(boolean enable) {
        // The flag and the signal are updated even without an engine, so the room and the screen
        // still see the camera choice.
        currentUser.setVideo(enable);
        if (engineReady) {
            if (enable) {
                iEngine.openVideo();
            } else {
                iEngine.closeVideo();
            }
        }
        mEvent.sendVideoStatus(conferenceId, enable);
        post(cb -> cb.didChangeVideoStatus(myId(), enable));
    }

    public boolean toggleSpeaker(boolean enable) {
        // False when no engine exists, as well as when the engine refuses.
        return engineReady && iEngine.toggleSpeaker(enable);
    }

    /**
     * The meeting shares the screen instead of the camera from now on.
     */
    public void transferScreenCapture() {
        if (engineReady) {
            iEngine.transferScreenCapture();
        }
        currentUser.setScreen(true);
    }

    public void switchCamera() {
        if (engineReady) {
            iEngine.switchCamera();
        }
    }

    public View setupLocalVideo(View host, boolean isOverlay) {
        // Null without an engine, so callers must cope with having no preview view.
        return engineReady ? iEngine.setupLocalPreview(host, isOverlay) : null;
    }

    public View setupRemoteVideo(String userId, View host, boolean isOverlay) {
        return engineReady ? iEngine.setupRemoteVideo(userId, host, isOverlay) : null;
    }

    /**
     * The owner removes a member; the server tells the room.
     */
    @Override
    public void kick(String userId) {
        kickBatch(Collections.singletonList(userId));
    }

    @Override
    public void kickBatch(List<String> memberIds) {
        // The ids are copied into a fresh list for the request. Success is not acted on here,
        // since the removal comes back through onKick, and a failure is only logged.
        ConferenceApi.INSTANCE.removeUsers(new ArrayList<>(memberIds), conferenceId, new ResponseCallback<JSON>() {
            @Override
            public void onSuccess(JSON data) {
            }

            @Override
            public void onFail(DDOkHttpException e) {
                LogServer.error(TAG, "kick: " + e);
            }
        });
    }

    public void sendFullMute(boolean mute) {
        mEvent.sendFullMute(conferenceId, mute);
    }

    public void sendSingleMute(String userId, boolean mute) {
        mEvent.sendSingleMute(conferenceId, userId, mute);
    }

    // ---------------------------------------------------------------- incoming notices

    /**
     * The server made the room this side asked for.
     */
    public void onCreateHome(JSONObject conferenceInfo) {
        // readInfo fills in room id, owner, title and members before the screen is told the local
        // track exists.
        readInfo(conferenceInfo);
        post(CallSessionCallback::didCreateLocalVideoTrack);
    }

    /**
     * This side is in the room: userIds are the members already there, who will send offers.
     */
    public void onJoinHome(List<String> userIds, JSONObject conferenceInfo) {
        readInfo(conferenceInfo);
        // Other members already present get status 1, the value getOnlineUserIds counts.
        // connected() runs before the engine join, so the start time covers setup.
        List<String> others = new ArrayList<>();
        for (String id : userIds == null ? Collections.<String>emptyList() : userIds) {
            if (id != null && !id.equals(myId())) {
                others.add(id);
                ConferenceUser user = getUser(id);
                if (user != null) {
                    user.setStatus(1);
                }
            }
        }
        connected();
        if (engineReady) {
            iEngine.joinRoom(others);
        }
    }

    public void onReceiveOffer(String userId, String sdp, JSONObject streamsToShare) {
        // The screen-share stream id is recorded before the offer reaches the engine;
        // onRemoveScreen removes it again.
        if (streamsToShare != null && streamsToShare.getString("screen") != null) {
            RTCManager.userShareIdMap.put(userId, streamsToShare.getString("screen"));
        }
        if (engineReady) {
            iEngine.receiveOffer(userId, sdp);
        }
    }

    public void onReceiverAnswer(String userId, String sdp) {
        if (engineReady) {
            iEngine.receiveAnswer(userId, sdp);
        }
    }

    public void onRemoteIceCandidate(String userId, String id, int label, String candidate) {
        if (engineReady) {
            iEngine.receiveIceCandidate(userId, id, label, candidate);
        }
    }

    /**
     * The caller gave up before this side answered.
     */
    public void onCancel(String userId) {
        // userId is not used: any cancel ends this side's call with RemoteHangup.
        shouldStopRing();
        disconnected(EnumType.CallEndReason.RemoteHangup);
    }

    /**
     * An invited member refused. A one-to-one call ends with it.
     */
    public void onRefuse(String userId, EnumType.CallEndReason reason) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            // Status 3 marks a refusal. In a group the call goes on without that member; only a
            // one-to-one call ends, with the given reason.
            user.setStatus(3);
        }
        if (engineReady) {
            iEngine.userReject(userId, reason);
        }
        post(cb -> cb.didUserLeave(userId));
        if (isSingle()) {
            shouldStopRing();
            disconnected(reason);
        }
    }

    /**
     * An invited member did not answer in time.
     */
    public void notAnswered(String userId) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            // Same status 2 that onLeave sets; a one-to-one call ends with Timeout.
            user.setStatus(2);
        }
        post(cb -> cb.didChangeUserStatus(userId));
        if (isSingle()) {
            shouldStopRing();
            disconnected(EnumType.CallEndReason.Timeout);
        }
    }

    /**
     * The call is over for this side.
     */
    @Override
    public void disconnected(EnumType.CallEndReason reason) {
        shouldStopRing();
        // Release comes before state Idle, so the screen seeing Idle finds no engine still
        // running.
        release();
        setCallState(EnumType.CallState.Idle);
        // The callback is taken before the kit drops this session, so the end reason still reaches
        // the screen.
        CallSessionCallback cb = callback();
        SkyEngineKit kit = kitOrNull();
        // Only the current session is released from the kit, so a stale session ending does not
        // drop a newer call.
        if (kit != null && kit.getCurrentSession() == this) {
            kit.releaseCurrentSession();
        }
        if (cb != null) {
            handler.post(() -> cb.didCallEndWithReason(reason));
        }
    }

    public void onLeave(String userId) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            user.setStatus(2);
        }
        post(cb -> cb.didUserLeave(userId));
        // With an engine, the departure goes to the engine. Without one, a one-to-one call is
        // ended here through exitRoom.
        if (engineReady) {
            iEngine.leaveRoom(userId);
        } else if (isSingle()) {
            exitRoom();
        }
    }

    /**
     * More members were invited.
     */
    public void inviting(List<?> userIds) {
        if (userIds == null) {
            return;
        }
        for (Object id : userIds) {
            // Entries may be JSON objects carrying userId or plain values turned into text. A JSON
            // object without userId is skipped.
            String userId = id instanceof JSONObject ? ((JSONObject) id).getString("userId") : String.valueOf(id);
            if (userId == null) {
                continue;
            }
            if (getUser(userId) == null) {
                ConferenceUser user = new ConferenceUser();
                user.setUserId(userId);
                user.setStatus(0);
                users.add(user);
            }
        }
    }

    /**
     * A member joined: this side sends them an offer.
     */
    public void newPeer(ConferenceUser user) {
        // A known member is updated in place and keeps its existing name unless it had none; an
        // unknown one is added as given. userIn then makes the engine send this member an offer.
        ConferenceUser known = getUser(user.getUserId());
        if (known == null) {
            users.add(user);
        } else {
            known.setStatus(1);
            known.setAudio(user.isAudio());
            known.setVideo(user.isVideo());
            if (known.getUserName() == null) {
                known.setUserName(user.getUserName());
            }
        }
        connected();
        if (engineReady) {
            iEngine.userIn(user.getUserId());
        }
        post(cb -> cb.didChangeUserStatus(user.getUserId()));
    }

    public void onChangeAudio(String userId, boolean enable) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            user.setAudio(enable);
        }
        post(cb -> cb.didChangeAudioStatus(userId, enable));
    }

    public void onChangeVideo(String userId, boolean enable) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            user.setVideo(enable);
        }
        post(cb -> cb.didChangeVideoStatus(userId, enable));
    }

    @Override
    public void onChangeScreen(String userId, Boolean isScreen) {
        ConferenceUser user = getUser(userId);
        if (user != null) {
            user.setScreen(Boolean.TRUE.equals(isScreen));
        }
        post(cb -> cb.didChangeUserStatus(userId));
    }

    /**
     * The owner switched this member's microphone; audioEnable is what it should be now.
     */
    public void onSingleMute(boolean audioEnable, String operatorId) {
        // The engine takes the mute flag, so the inverse of audioEnable is passed; the screen is
        // told isMute with the operator's id.
        if (engineReady) {
            iEngine.muteAudio(!audioEnable);
        }
        currentUser.setAudio(audioEnable);
        post(cb -> cb.ownerChangeSelfAudioStatus(!audioEnable, operatorId));
    }

    /**
     * The owner muted (or unmuted) everyone but themselves.
     */
    public void onFullMute(boolean isMute) {
        // The owner's own device is never changed by a full mute.
        if (myId() != null && myId().equals(ownerId)) {
            return;
        }
        if (engineReady) {
            iEngine.muteAudio(isMute);
        }
        currentUser.setAudio(!isMute);
        post(cb -> cb.ownerChangeSelfAudioStatus(isMute, ownerId));
    }

    @Override
    public void onKick(String memberId) {
        // Being kicked ourselves ends the call with KICK. Anyone else is removed from users, from
        // the engine and from the screen.
        if (memberId != null && memberId.equals(myId())) {
            disconnected(EnumType.CallEndReason.KICK);
            return;
        }
        // Removing an unknown id removes nothing, since getUser returns null.
        users.remove(getUser(memberId));
        if (engineReady) {
            iEngine.leaveRoom(memberId);
        }
        post(cb -> cb.didKickUser(memberId));
    }

    /**
     * The callee is in another call.
     */
    public void busy(String userId) {
        onRefuse(userId, EnumType.CallEndReason.Busy);
    }

    public void updateUsers(List<ConferenceUser> list) {
        if (list == null) {
            return;
        }
        // Server entries add new members and overwrite known ones. currentUser is never
        // overwritten, so local audio and video flags win over the server's view of this side. A
        // null name does not clear a known one.
        for (ConferenceUser user : list) {
            ConferenceUser known = getUser(user.getUserId());
            if (known == null) {
                users.add(user);
            } else if (known != currentUser) {
                known.setStatus(user.getStatus());
                known.setAudio(user.isAudio());
                known.setVideo(user.isVideo());
                if (user.getUserName() != null) {
                    known.setUserName(user.getUserName());
                }
            }
        }
    }

    private void readInfo(JSONObject info) {
        if (info == null) {
            return;
        }
        // A room id already set is kept; owner and title are replaced whenever the notice carries
        // them.
        if (info.getString("conferenceId") != null && conferenceId == null) {
            setConferenceId(info.getString("conferenceId"));
        }
        if (info.getString("createUserId") != null) {
            ownerId = info.getString("createUserId");
        }
        if (info.getString("title") != null) {
            title = info.getString("title");
        }
        JSONArray list = info.getJSONArray("users");
        if (list != null) {
            updateUsers(list.toJavaList(ConferenceUser.class));
        }
        // Keeps this side in the list after the server's member list has been merged.
        if (!users.contains(currentUser)) {
            users.add(0, currentUser);
        }
    }

    private void connected() {
        shouldStopRing();
        // Safe to call repeatedly: the ring stops each time, but state and start time change only
        // on the first connect.
        if (callState != EnumType.CallState.Connected) {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
            }
            setCallState(EnumType.CallState.Connected);
        }
    }

    private static SkyEngineKit kitOrNull() {
        try {
            // A RuntimeException from SkyEngineKit.Instance() counts as no kit, so disconnected
            // can still finish.
            return SkyEngineKit.Instance();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- engine events

    @Override
    public void onRemoteStream(String userId) {
        post(cb -> cb.didReceiveRemoteVideoTrack(userId));
    }

    @Override
    public void onDisconnected(String userId) {
        post(cb -> cb.didDisconnected(userId));
    }

    @Override
    public void onReconnected(String userId) {
        post(cb -> cb.didReconnected(userId));
    }

    @Override
    public void onRemoveStream(String userId) {
        post(cb -> cb.didChangeUserStatus(userId));
    }

    @Override
    public void onRemoveScreen(String userId) {
        RTCManager.userShareIdMap.remove(userId);
        post(cb -> cb.didChangeUserStatus(userId));
    }

    @Override
    public void onSendOffer(String userId, SessionDescription sdp) {
        mEvent.sendOffer(conferenceId, userId, sdp.description);
    }

    @Override
    public void onSendAnswer(String userId, SessionDescription sdp) {
        mEvent.sendAnswer(conferenceId, userId, sdp.description);
    }

    @Override
    public void onSendIceCandidate(String userId, IceCandidate candidate) {
        // The candidate's mid, line index and sdp are sent separately to match the receiving
        // side's onRemoteIceCandidate arguments.
        mEvent.sendIceCandidate(conferenceId, userId, candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    /**
     * The last other member left: a one-to-one call ends here.
     */
    @Override
    public void exitRoom() {
        // Only a one-to-one call ends when the last other member leaves; a meeting stays open.
        if (isSingle()) {
            disconnected(EnumType.CallEndReason.RemoteHangup);
        }
    }

    @Override
    public void joinRoomSuccess() {
        connected();
    }

    @Override
    public void reject(String memberIds, EnumType.CallEndReason reason) {
        // The ids string is passed to the screen as one user id, unsplit.
        post(cb -> cb.didUserLeave(memberIds));
    }

    // ---------------------------------------------------------------- state

    public void setSessionCallback(CallSessionCallback callback) {
        this.sessionCallback = new WeakReference<>(callback);
    }

    public EnumType.CallState getCallState() {
        return callState;
    }

    public void setCallState(EnumType.CallState callState) {
        this.callState = callState;
        // The state is stored at once, but the screen learns of it only when the posted runnable
        // runs on the main thread.
        post(cb -> cb.didChangeState(callState));
    }

    public boolean isComing() {
        return isComing;
    }

    public void setComing(boolean coming) {
        isComing = coming;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        // Also pushed into an existing engine, even one not yet ready.
        this.conferenceId = conferenceId;
        if (iEngine != null) {
            iEngine.setConferenceId(conferenceId);
        }
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<ConferenceUser> getUsers() {
        // The live list is returned, not a copy, so changes made by callers affect the session.
        return users;
    }

    public ConferenceUser getUser(String userId) {
        if (userId == null) {
            return null;
        }
        // Our own id resolves to currentUser first, before users is searched.
        if (userId.equals(currentUser.getUserId())) {
            return currentUser;
        }
        for (ConferenceUser user : users) {
            if (userId.equals(user.getUserId())) {
                return user;
            }
        }
        return null;
    }

    public ConferenceUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Members in the room now, this side first.
     */
    public List<String> getOnlineUserIds() {
        // This side comes first, then members with status 1 without repeats: with users [me, a(1),
        // b(0), a(1)] the result is [me, a].
        List<String> ids = new ArrayList<>();
        ids.add(currentUser.getUserId());
        for (ConferenceUser user : users) {
            if (user.getStatus() == 1 && user != currentUser && !ids.contains(user.getUserId())) {
                ids.add(user.getUserId());
            }
        }
        return ids;
    }

    public String getSelectedUser() {
        return selectedUser;
    }

    public void setSelectedUser(String selectedUser) {
        this.selectedUser = selectedUser;
    }
}
