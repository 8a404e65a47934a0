/*
 * Listens for conference signalling notices on the shared IM socket and applies each to the active
 * call session on the main thread, without any binding interface. onCreate registers one message
 * callback; messages of type NOTICE are matched on their content's "action" string, and each
 * branch reads its fields and posts a runnable to the main-looper handler. Inside the runnable the
 * current CallSession is fetched from SkyEngineKit and, for every action except create and invite,
 * acted on only when the message's conference id equals the session's. The create, invite and
 * peers branches write the shared conferenceInfo field, and several branches post a MemberEvent on
 * AppState.videoMemberBus so member lists can refresh.
 */
package cn.jalroren.axchat.webrtc;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.conference.VoipReceiverKt;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.im.websocket.IMSocket;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.webrtc.model.ConferenceUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.AppState;
import torrirex.ConferenceApi;
import kotlin.Lazy;
import torrirex.ResponseCallback;

import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * 只接收信令的service
 */
public class RtcSocketService extends Service {
    public static final String ID = "conference";
    /**
     * Bound to the main looper, so every session call and every write to conferenceInfo below runs
     * on the main thread, whatever thread the socket callback arrives on, and in the order the
     * notices were received.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String TAG = "ConferenceMsg";
    /**
     * Resolved through Koin only when getValue() is first called in onCreate, so the IMSocket
     * instance is not looked up while the service is being constructed.
     */
    private final Lazy<IMSocket> imSocketLazy = KoinJavaComponent.inject(IMSocket.class);

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the callback once per service creation; each ChatBody the socket delivers
        // passes through this if/else chain, and types other than NOTICE are ignored.
        imSocketLazy.getValue().onMessage(chatBody -> {
            Map<String, Object> content = chatBody.getContent();
            if ("NOTICE".equals(chatBody.getType())) {
                // A NOTICE without content is dropped before any action is read. Actions that
                // match none of the strings below fall through and are also dropped without
                // logging.
                if (content == null) {
                    return;
                }
                if ("conference.create".equals(content.get("action"))) {
                    CallSession session = SkyEngineKit.Instance().getCurrentSession();
                    // Unlike the other branches, the session is read on the callback thread before
                    // posting, so the runnable acts on the session that existed when the notice
                    // arrived, and no conference id is compared.
                    handler.post(() -> {
                        //更新conference
                        if (session != null) {
                            // Stores the created conference's details in the shared field before
                            // handing them to the session; a missing conferenceInfo stops here,
                            // leaving the session untouched.
                            this.conferenceInfo = (JSONObject) content.get("conferenceInfo");
                            if (this.conferenceInfo == null) {
                                return;
                            }
                            session.onCreateHome(conferenceInfo);
                        }
                    });
                } else if ("conference.invite".equals(chatBody.getContent().get("action"))) {
                    String room = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession callSession = SkyEngineKit.Instance().getCurrentSession();
                        // An invite arriving while a session exists in any state other than Idle
                        // is declined through the server API and nothing is shown; both callbacks
                        // are empty, so the result of the refusal is not acted on.
                        if (callSession != null && callSession.getCallState() != EnumType.CallState.Idle) {
                            ConferenceApi.INSTANCE.refuseInvite(room, new ResponseCallback<JSON>() {
                                @Override
                                public void onSuccess(JSON s) {

                                }

                                @Override
                                public void onFail(DDOkHttpException e) {

                                }
                            });
                            return;
                        }
                        this.conferenceInfo = (JSONObject) content.get("conferenceInfo");
                        if (conferenceInfo == null) {
                            return;
                        }
                        // The call type comes from conferenceInfo, not from the notice's top
                        // level, and is forwarded with the room id, inviter id and name, and title
                        // as extras.
                        String type = (String) conferenceInfo.get("type");
                        Intent voip = new Intent();
                        voip.putExtra("room", room);
                        voip.putExtra("type", type);
                        voip.putExtra("inviteId", chatBody.getFromId());
                        voip.putExtra("title", conferenceInfo.getString("title"));
                        voip.putExtra("inviteUserName", chatBody.getFromName());
                        voip.setAction(AppState.ACTION_VOIP_RECEIVER);
                        // Setting the component makes the broadcast explicit, so it is delivered
                        // only to the VoipReceiverKt class inside this app's own package.
                        voip.setComponent(new ComponentName(App.getInstance().getPackageName(), VoipReceiverKt.class.getName()));
                        App.getInstance().sendBroadcast(voip);
                        // Member listeners are notified after the incoming-call broadcast has been
                        // sent.
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                    });
                } else if ("conference.inviting".equals(chatBody.getContent().get("action"))) {
                    // For this action the conference id is the message's recipient id (toId)
                    // rather than a content field; a null id or one differing from the session's
                    // makes the runnable return before inviting is called.
                    String conferenceId = chatBody.getToId();
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        // Unchecked cast of the "users" list; it is passed to session.inviting as
                        // is, including when the key is absent and the value is null.
                        List<String> users = (List<String>) content.get("users");
                        if (session == null || conferenceId == null) {
                            return;
                        }
                        if (!conferenceId.equals(session.getConferenceId())) {
                            return;
                        }
                        session.inviting(users);
                    });
                } else if ("rtc.offer".equals(content.get("action"))) {
                    // The remote SDP and the conference id are read on the callback thread; the
                    // sender's id (fromId) identifies the peer the offer belongs to.
                    String description = (String) content.get("sdp");
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // streamsToShare is cast to JSONObject and handed over together with
                            // the offer; it is null when the key is absent.
                            session.onReceiveOffer(chatBody.getFromId(), description, (JSONObject) content.get("streamsToShare"));
                        }
                    });
                } else if ("rtc.answer".equals(content.get("action"))) {
                    String description = (String) content.get("sdp");
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // Delivers the remote SDP answer for the sending peer; the method name
                            // onReceiverAnswer is used as it stands.
                            session.onReceiverAnswer(chatBody.getFromId(), description);
                        }
                    });
                } else if ("conference.cancel".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // The sender's id tells the session who cancelled.
                            session.onCancel(chatBody.getFromId());
                        }
                    });
                } else if ("rtc.ice_candidate".equals(content.get("action"))) {
                    String id = (String) content.get("sdpMid");
                    // The m-line index is read as a boxed Integer and may be null; it is passed
                    // with sdpMid and the candidate string to the session for the sending peer.
                    Integer index = (Integer) content.get("sdpMLineIndex");
                    String candidate = (String) content.get("candidate");
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.onRemoteIceCandidate(chatBody.getFromId(), id, index, candidate);
                        }
                    });
                } else if ("conference.reject".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // A rejection from the sender is reported to the session with the Busy
                            // end reason.
                            session.onRefuse(chatBody.getFromId(), EnumType.CallEndReason.Busy);
                        }
                    });
                } else if ("conference.acceptByOtherClient".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (conferenceId != null && session != null && conferenceId.equals(session.getConferenceId())) {
                            // The local session ends with AcceptByOtherClient, and a toast is
                            // queued afterwards so the user sees why the call closed.
                            session.disconnected(EnumType.CallEndReason.AcceptByOtherClient);
                            ToastManager.enqueue("其他设备已接听");
                        }
                    });
                } else if ("conference.notAnswered".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    // notAnswered identifies the member by the content's targetId, not by the
                    // message sender.
                    String targetId = (String) content.get("targetId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (conferenceId != null && session != null && conferenceId.equals(session.getConferenceId())) {
                            session.notAnswered(targetId);
                        }
                    });
                } else if ("conference.timeout".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    String targetId = (String) content.get("targetId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (conferenceId != null && session != null && conferenceId.equals(session.getConferenceId())) {
                            // A timeout notice ends the whole session with the Timeout reason.
                            session.disconnected(EnumType.CallEndReason.Timeout);
                        }
                    });
                } else if ("conference.leave".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (conferenceId != null && session != null && conferenceId.equals(session.getConferenceId())) {
                            // The leaving member is the sender; the member event is posted only
                            // when the conference ids match.
                            session.onLeave(chatBody.getFromId());
                            MemberEvent event = new MemberEvent();
                            AppState.videoMemberBus.post(event);
                        }
                    });
                } else if ("conference.dismiss".equals(chatBody.getContent().get("action"))) {
                    // The conference id is read inside the runnable; a dismiss for a different
                    // conference only logs a debug line and leaves the session running.
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session == null) {
                            return;
                        }
                        String conferenceId = (String) content.get("conferenceId");
                        if (conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.disconnected(EnumType.CallEndReason.RemoteHangup);
                        } else {
                            LogServer.debug(TAG, "收到了其他会议的dismiss");
                        }
                    });
                } else if ("conference.peers".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session == null) {
                            return;
                        }
                        // The online member ids arrive as a fastjson JSONArray; without them the
                        // branch logs and stops before touching conferenceInfo.
                        JSONArray userIds = (JSONArray) content.get("userIds");
                        if (userIds == null) {
                            LogServer.debug(TAG, "没有返回在线人员列表的id");
                            return;
                        } else {
                            // conferenceInfo is stored before the conference id is compared, and a
                            // missing value ends the runnable without joining.
                            conferenceInfo = (JSONObject) content.get("conferenceInfo");
                            if (conferenceInfo == null) {
                                return;
                            }
                            if (conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                                // toJavaList converts the array to a List of String before the
                                // session joins with the current members and conference details.
                                session.onJoinHome(userIds.toJavaList(String.class), conferenceInfo);
                            }
                        }
                    });
                } else if ("conference.new_peer".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // Builds the new member from the sender's id and name with status 1
                            // and passes it to the session.
                            ConferenceUser user = new ConferenceUser();
                            user.setUserId(chatBody.getFromId());
                            user.setUserName(chatBody.getFromName());
                            user.setStatus(1);
                            // Audio and video default to on when the flag is absent: no "isAudio"
                            // key gives true, while false gives false. A present value is unboxed
                            // as a boolean.
                            user.setAudio(content.get("isAudio") == null || (boolean) content.get("isAudio"));
                            user.setVideo(content.get("isVideo") == null || (boolean) content.get("isVideo"));
                            session.newPeer(user);
                        }
                        // This member event is posted even when there is no session or the ids
                        // differ.
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                    });
                } else if ("conference.setAudioStatus".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        // Here the member event is posted before the session and conference
                        // checks, so listeners hear of every audio-status notice.
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        // The local named mute holds the isAudio flag, false when absent, and is
                        // passed to onChangeAudio unchanged for the sending user.
                        boolean mute = content.get("isAudio") != null && (boolean) content.get("isAudio");
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.onChangeAudio(chatBody.getFromId(), mute);
                        }
                    });
                } else if ("conference.setVideoStatus".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        // Same rule as for audio: the isVideo value, false when absent, is passed
                        // unchanged to onChangeVideo.
                        boolean mute = content.get("isVideo") != null && (boolean) content.get("isVideo");
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.onChangeVideo(chatBody.getFromId(), mute);
                        }
                    });
                } else if ("conference.setSingleMute".equals(chatBody.getContent().get("action"))) {
                    handler.post(() -> {
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        String userId = chatBody.getFromId();
                        // isMute defaults to false when absent; the session receives its negation,
                        // so isMute true gives onSingleMute(false, userId) and a missing flag
                        // gives true.
                        boolean mute = content.get("isMute") != null && (boolean) content.get("isMute");
                        if (session == null) {
                            return;
                        }
                        String conferenceId = (String) content.get("conferenceId");
                        if (conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.onSingleMute(!mute, userId);
                        }
                    });
                } else if ("conference.setFullMute".equals(chatBody.getContent().get("action"))) {
                    handler.post(() -> {
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        // Unlike the single-user case, the full-mute flag is passed without
                        // negation; an absent isMute passes false.
                        boolean mute = content.get("isMute") != null && (boolean) content.get("isMute");
                        if (session == null) {
                            return;
                        }
                        String conferenceId = (String) content.get("conferenceId");
                        if (conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            session.onFullMute(mute);
                        }
                    });
                } else if ("conference.kick".equals(chatBody.getContent().get("action"))) {
                    String conferenceId = (String) content.get("conferenceId");
                    handler.post(() -> {
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session != null && conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // The kicked member is the content's targetId; a notice without one is
                            // ignored after the member event has been posted.
                            String kickId = (String) content.get("targetId");
                            if (kickId != null) {
                                session.onKick(kickId);
                            }
                        }
                    });
                } else if ("conference.busy".equals(chatBody.getContent().get("action"))) {
                    handler.post(() -> {
                        MemberEvent event = new MemberEvent();
                        AppState.videoMemberBus.post(event);
                        CallSession session = SkyEngineKit.Instance().getCurrentSession();
                        if (session == null) {
                            return;
                        }
                        String conferenceId = (String) content.get("conferenceId");
                        if (conferenceId != null && conferenceId.equals(session.getConferenceId())) {
                            // The sender's id tells the session which member reported busy.
                            session.busy(chatBody.getFromId());
                        }
                    });
                }
            }
        });
    }

    /**
     * Returning null leaves the service without a binding interface, so it has to be started
     * rather than bound to receive notices.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Shared across branches and written only from main-thread runnables by the create, invite and
     * peers actions; each write replaces the previous value, so it holds whichever of those
     * notices was handled last.
     */
    JSONObject conferenceInfo;
}
