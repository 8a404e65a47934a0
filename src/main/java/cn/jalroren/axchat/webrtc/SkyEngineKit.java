/*
 * Keeps one process-wide call coordinator that holds a single CallSession reference and sends call
 * lifecycle requests to it. init must run first with an ISkyEvent. Until then Instance throws
 * NotInitializedException, and every session built here gets that same event handler. The start
 * methods return false while the current session is in any state but Idle, so a new call never
 * replaces a live one. endCall chooses refuse, cancel or leave from the session's direction and
 * state, then drops the reference. The audio-only and outgoing flags are set when a call starts
 * and read later through their getters.
 */
package cn.jalroren.axchat.webrtc;

import android.content.Context;

import androidx.annotation.Keep;

import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.exception.NotInitializedException;
import cn.jalroren.axchat.webrtc.inter.ISkyEvent;

import java.util.List;

@Keep
public class SkyEngineKit {

    /**
     * Shared singleton. It stays null until init, and most instance methods check it and return
     * early with a log line when it is missing.
     */
    private static SkyEngineKit avEngineKit;
    /**
     * Event handler from init. It is used directly for ringing and signalling and is also passed
     * into each CallSession created here.
     */
    private ISkyEvent mEvent;

    /**
     * The one tracked session, or null. The start and join methods create or reuse it, endCall and
     * releaseCurrentSession clear it, and leaveRoom keeps it but marks it Idle.
     */
    private CallSession mCurrentCallSession;
    private static final String TAG = "dds_AVEngineKit";
    /**
     * Set from the call type suffix when a call starts, e.g. "single_audio" gives true.
     * transferToAudio can later force it to true.
     */
    private boolean isAudioOnly = false;
    private boolean isOutGoing = false;

    /**
     * Throws NotInitializedException rather than returning null, so callers need no null check
     * once init has run.
     */
    public static SkyEngineKit Instance() {
        if (avEngineKit == null) {
            throw new NotInitializedException();
        }
        return avEngineKit;
    }

    /**
     * Only the first call has any effect. A later init with another event handler is ignored
     * because the instance already exists.
     */
    public static void init(ISkyEvent event) {

        if (avEngineKit == null) {
            avEngineKit = new SkyEngineKit();
            avEngineKit.mEvent = event;
        }

    }

    /**
     * Returns false if not initialized or if a non-Idle session exists. A leftover Idle session is
     * reused, not rebuilt, so it keeps the context and type it was created with, while createHome
     * receives the new type. The state becomes Outgoing before createHome runs, so the session is
     * already Outgoing when room creation starts.
     */
    public boolean startOutCall(Context context, final String conversationTitle, final String type, final boolean isHostVideoEnable, final boolean isStartWithVideoEnable, final List<String> participantIds) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startOutCall error,please init first");
            return false;
        }

        if (mCurrentCallSession != null && mCurrentCallSession.getCallState() != EnumType.CallState.Idle) {
            return false;
        }
        isAudioOnly = type.endsWith("_audio");
        isOutGoing = true;
        if (mCurrentCallSession == null) {
            mCurrentCallSession = new CallSession(context, type, mEvent);
        }
        // The session may be reused from an earlier incoming call, so the direction is reset here
        // every time.
        mCurrentCallSession.setComing(false);

        // 如果是单人的时候，自己来响铃
        if (type.startsWith("single")) {
            mEvent.shouldStartRing(false);
        }


        // step.1
        mCurrentCallSession.setCallState(EnumType.CallState.Outgoing);
        // step.2
        mCurrentCallSession.createHome(conversationTitle, type, isHostVideoEnable, isStartWithVideoEnable, 0, participantIds);
        return true;
    }

    /**
     * Same flow as startOutCall. The differences are that a new session is built with the extra
     * argument 1 and that createHome gets 1 where startOutCall passes 0. A reused Idle session
     * keeps whatever it was built with, because the constructor only runs when the field is null.
     */
    public boolean createLiveRoom(Context context, final String conversationTitle, final String type, final boolean isHostVideoEnable, final boolean isStartWithVideoEnable, final List<String> participantIds) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startOutCall error,please init first");
            return false;
        }

        if (mCurrentCallSession != null && mCurrentCallSession.getCallState() != EnumType.CallState.Idle) {
            return false;
        }
        isAudioOnly = type.endsWith("_audio");
        isOutGoing = true;
        if (mCurrentCallSession == null) {
            mCurrentCallSession = new CallSession(context, type, 1, mEvent);
        }
        mCurrentCallSession.setComing(false);

        // 如果是单人的时候，自己来响铃
        if (type.startsWith("single")) {
            mEvent.shouldStartRing(false);
        }


        // step.1
        mCurrentCallSession.setCallState(EnumType.CallState.Outgoing);
        // step.2
        mCurrentCallSession.createHome(conversationTitle, type, isHostVideoEnable, isStartWithVideoEnable, 1, participantIds);
        return true;
    }


    /**
     * Only flips the local flag. Nothing is sent to the session or the remote side here.
     */
    public void transferToAudio() {
        isAudioOnly = true;
    }

    /**
     * If another session is not Idle, it returns false, but first stores conversationId on that
     * session if it has no conference id yet. Otherwise it always builds a fresh session, unlike
     * the outgoing path, which reuses an Idle one. It then starts the incoming ring, marks the
     * session Incoming and stores the conference id.
     */
    public boolean startSingleInCall(Context context, final String conversationId, final String type, final String senderId) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startInCall error,init is not set");
            return false;
        }
        if (mCurrentCallSession != null && mCurrentCallSession.getCallState() != EnumType.CallState.Idle) {
            if (mCurrentCallSession.getConferenceId() == null)
                mCurrentCallSession.setConferenceId(conversationId);
            return false;
        }
        isOutGoing = false;
        isAudioOnly = type.endsWith("_audio");
        mCurrentCallSession = new CallSession(context, type, mEvent);
        mCurrentCallSession.setComing(true);
        mEvent.shouldStartRing(true);
        mCurrentCallSession.setCallState(EnumType.CallState.Incoming);
        mCurrentCallSession.setConferenceId(conversationId);
        return true;
    }

    /**
     * Performs the same steps as startSingleInCall, including storing the id on a busy session
     * that has none.
     */
    public boolean startInCall(Context context, final String conversationId, final String type) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startInCall error,init is not set");
            return false;
        }
        if (mCurrentCallSession != null && mCurrentCallSession.getCallState() != EnumType.CallState.Idle) {
            if (mCurrentCallSession.getConferenceId() == null)
                mCurrentCallSession.setConferenceId(conversationId);
            return false;
        }
        isOutGoing = false;
        isAudioOnly = type.endsWith("_audio");
        mCurrentCallSession = new CallSession(context, type, mEvent);
        mCurrentCallSession.setComing(true);
        mEvent.shouldStartRing(true);
        mCurrentCallSession.setCallState(EnumType.CallState.Incoming);
        mCurrentCallSession.setConferenceId(conversationId);
        return true;
    }

    /**
     * Unlike the start methods, an existing session of any state is kept and only logged. It is
     * still marked incoming, rung and given the new conference id. The call state is not changed
     * here.
     */
    public void joinRoom(Context context, String conversationId, String type) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "joinRoom error,init is not set");
            return;
        }
        if (mCurrentCallSession != null) {
            LogServer.error(TAG, "joinRoom error,currentCallSession is exist");
        } else {
            mCurrentCallSession = new CallSession(context, type, mEvent);
        }
        mCurrentCallSession.setComing(true);
        mEvent.shouldStartRing(true);
        mCurrentCallSession.setConferenceId(conversationId);
    }

    /**
     * Same as joinRoom, except that a newly built session gets the extra argument 1, as in
     * createLiveRoom.
     */
    public void joinLiveRoom(Context context, String conversationId, String type) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "joinRoom error,init is not set");
            return;
        }
        if (mCurrentCallSession != null) {
            LogServer.error(TAG, "joinRoom error,currentCallSession is exist");
        } else {
            mCurrentCallSession = new CallSession(context, type, 1, mEvent);
        }
        mCurrentCallSession.setComing(true);
        mEvent.shouldStartRing(true);
        mCurrentCallSession.setConferenceId(conversationId);
    }

    /**
     * Chooses the exit message by direction and state. Incoming and still Incoming sends a refuse.
     * Outgoing and still Outgoing sends a cancel. Any other state leaves. E.g. a callee who has
     * already connected leaves rather than refuses. The reference is cleared afterwards even when
     * there was no session.
     */
    public void endCall() {
        LogServer.debug(TAG, "endCall mCurrentCallSession != null is " + mCurrentCallSession);
        if (mCurrentCallSession != null) {
            // Stop the ringer
            mCurrentCallSession.shouldStopRing();
            if (mCurrentCallSession.isComing()) {
                if (mCurrentCallSession.getCallState() == EnumType.CallState.Incoming) {
                    mCurrentCallSession.sendRefuse();
                } else {
                    mCurrentCallSession.leave();
                }
            } else {
                if (mCurrentCallSession.getCallState() == EnumType.CallState.Outgoing) {
                    mCurrentCallSession.sendCancel();
                } else {
                    mCurrentCallSession.leave();
                }
            }
            // 离开后将状态设为 Idle
            if (mCurrentCallSession != null) {
                mCurrentCallSession.setCallState(EnumType.CallState.Idle);
            }
        }
        // After this, the next start method builds a new session instead of reusing this one.
        mCurrentCallSession = null;
    }

    public CallSession getCurrentSession() {
        return mCurrentCallSession;
    }

    /**
     * Drops the reference without stopping the ring and without sending refuse, cancel or leave,
     * unlike endCall.
     */
    public void releaseCurrentSession() {
        mCurrentCallSession = null;
    }

    /**
     * Requires a current session; with none, the call dereferences null.
     */
    public void dismiss() {
        mCurrentCallSession.dismiss();
    }

    public boolean isAudioOnly() {
        return isAudioOnly;
    }

    public boolean isOutGoing() {
        return isOutGoing;
    }

    /**
     * Sets Idle before leave so that a later start method is not refused. The reference is kept,
     * so startOutCall would reuse this session.
     */
    public void leaveRoom() {
        if (avEngineKit == null) {
            LogServer.error(TAG, "leaveRoom error,init is not set");
            return;
        }

        if (mCurrentCallSession != null) {
            mCurrentCallSession.setCallState(EnumType.CallState.Idle);
            mCurrentCallSession.leave();
        }
    }

    /**
     * Goes straight to the event handler; no session is required.
     */
    public void sendDisconnected(String roomId, String userId, boolean isInitiative) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startOutCall error,please init first");
            return;
        }
        avEngineKit.mEvent.sendDisConnect(roomId, userId, isInitiative);
    }

    /**
     * With a session, endCall chooses refuse, cancel or leave from its state. Without one, a
     * refuse carrying the Hangup ordinal is sent for the given room.
     */
    public void sendRefuseOnPermissionDenied(String room) {
        if (avEngineKit == null) {
            LogServer.error(TAG, "startOutCall error,please init first");
            return;
        }
        if (mCurrentCallSession != null) {
            endCall();
        } else {
            avEngineKit.mEvent.sendRefuse(room, EnumType.RefuseType.Hangup.ordinal());
        }
    }


}
