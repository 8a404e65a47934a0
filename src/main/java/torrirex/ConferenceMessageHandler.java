/*
 * Routes incoming chat messages that carry an "action" field. Storage actions delete or clear
 * local message records, and conference and rtc actions drive the current call session. The entry
 * point runs the storage pass first and then the conference pass on the same body. Most conference
 * branches read the conference ID on the calling thread and then post work to the main looper.
 * There the current session is looked up again and changed only if its conference ID matches, and
 * a MemberEvent is posted to the member bus so member views can refresh.
 */
package torrirex;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.conference.VoipReceiverKt;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.repo.AppRepository;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;
import cn.jalroren.axchat.webrtc.CallSession;
import cn.jalroren.axchat.webrtc.EnumType;
import cn.jalroren.axchat.webrtc.MemberEvent;
import cn.jalroren.axchat.webrtc.SkyEngineKit;
import cn.jalroren.axchat.webrtc.model.ConferenceUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class ConferenceMessageHandler implements ChatMessageHandler {
    /**
     * Public constant naming this handler; nothing inside the class reads it.
     */
    public static final String ID = "conference";

    private final String TAG="ConferenceMsg";
    /**
     * Bound to the main looper, so each posted runnable, and every CallSession call inside it,
     * runs on the main thread whichever thread delivers the message.
     */
    private final Handler handler;

    {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Last conferenceInfo read by the create, invite or peers branches, written only inside
     * main-thread runnables; in the peers branch it is replaced before the conference ID is
     * compared, so it can hold another conference's info.
     */
    JSONObject conferenceInfo;

    /**
     * Dispatches on the action string through an if/else chain, so at most one branch runs per
     * message and unlisted actions do nothing after the log. Lambdas read the content map when
     * they run, not when they are posted.
     */
    private void handlerConference(ChatBody chatBody) {
        Map<String, Object> content = chatBody.getContent();
        String action = (String) content.get("action");
        // A message with no action returns here, before the debug log.
        if(action == null) {
            return;
        }
        // Logs the action followed by the content as pretty-printed JSON.
        LogServer.debug(TAG,content.get("action")+ JSON.toJSONString(content,true));
        if("conference.create".equals(content.get("action"))){
            // Unlike the other branches, the session is read on the calling thread before posting,
            // so the runnable acts on the session that was current on arrival; no conference ID
            // check is made.
            CallSession currentSession = SkyEngineKit.Instance().getCurrentSession();
            handler.post(() -> {
                if(currentSession != null) {
                    conferenceInfo =(JSONObject) content.get("conferenceInfo");
                    if (conferenceInfo == null) {
                        return;
                    }
                    currentSession.onCreateHome(conferenceInfo);
                    // The member event fires only when a session existed and conferenceInfo was
                    // present.
                    AppState.videoMemberBus.post(new MemberEvent());
                }
            });
        } else if ("conference.invite".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                // An invite is dropped when a session exists in any state other than Idle; a null
                // session or an Idle one lets it through to ringing.
                if (newSession != null && newSession.getCallState() != EnumType.CallState.Idle) {
                    return;
                }
                conferenceInfo =(JSONObject) content.get("conferenceInfo");
                if(conferenceInfo == null) {
                    return;
                }
                String type=(String) conferenceInfo.get("type");
                Integer memberCount = conferenceInfo.getInteger("mode");
                String provider = conferenceInfo.getString("provider");
                String joinUrl = conferenceInfo.getString("joinUrl");
                // The "mode" value travels as memberCount and goes out as the "mode" extra; a
                // missing value becomes 0, so the extra is always present.
                if(memberCount == null){
                    memberCount = 0;
                }
                Intent intent = new Intent();
                intent.putExtra("room", conferenceId);
                intent.putExtra("type", type);
                intent.putExtra("inviteId", chatBody.getFromId());
                intent.putExtra("title", conferenceInfo.getString("title"));
                intent.putExtra("inviteUserName", chatBody.getFromName());
                intent.putExtra("mode", memberCount);

                intent.setAction(AppState.ACTION_VOIP_RECEIVER);
                intent.putExtra("provider", provider);
                intent.putExtra("joinUrl", joinUrl);
                // The explicit component aims the broadcast at the VoipReceiverKt class in this
                // app's package, carrying room, type, inviter ID and name, title, mode, provider
                // and joinUrl.
                intent.setComponent(new ComponentName(App.getInstance().getPackageName(), VoipReceiverKt.class.getName()));
                App.getInstance().sendBroadcast(intent);

                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.inviting".equals(chatBody.getContent().get("action"))) {

            // For this action the conference ID is the message's recipient ID, not a content
            // field.
            String conferenceId = chatBody.getToId();
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                List users = (List) content.get("users");
                // Act only when a session exists, the message names a conference and it equals the
                // session's conference; the later branches repeat this guard.
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.inviting(users);
                }
            });
        } else if ("rtc.offer".equals(content.get("action"))) {
            // The SDP text and the streamsToShare object are forwarded together with the sender's
            // ID, which names the remote peer inside the session.
            String description = (String) content.get("sdp");
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onReceiveOffer(chatBody.getFromId(), description, (JSONObject) content.get("streamsToShare"));
                }
            });
        } else if ("rtc.answer".equals(content.get("action"))) {
            // The answer SDP is matched to the peer by the sender's ID.
            String description = (String) content.get("sdp");
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onReceiverAnswer(chatBody.getFromId(), description);
                }
            });
        } else if ("conference.cancel".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    // The cancel is attributed to the sender.
                    newSession.onCancel(chatBody.getFromId());
                }
            });

        } else if ("rtc.ice_candidate".equals(content.get("action"))) {
            // The three ICE fields are handed to the session unchanged, with the sender's ID
            // naming the peer.
            String id = (String) content.get("sdpMid");
            Integer label = (Integer) content.get("sdpMLineIndex");
            String candidate = (String) content.get("candidate");
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onRemoteIceCandidate(chatBody.getFromId(), id, label, candidate);
                }
            });
        } else if ("conference.reject".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    // A rejection always reaches the session with the Busy end reason, whatever
                    // else the message holds.
                    newSession.onRefuse(chatBody.getFromId(),EnumType.CallEndReason.Busy);
                }
                // Posted whether or not the session matched, so member views refresh even for
                // other conferences.
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.acceptByOtherClient".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (conferenceId != null && newSession != null && conferenceId.equals(newSession.getConferenceId())) {
                    // Another client of this user accepted, so the local session is ended with
                    // AcceptByOtherClient and a toast is queued.
                    newSession.disconnected(EnumType.CallEndReason.AcceptByOtherClient);
                    ToastManager.enqueue("其他设备已接听");
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.notAnswered".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            String operatorId = (String) content.get("operatorId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (conferenceId != null && newSession != null && conferenceId.equals(newSession.getConferenceId())) {
                    // The operatorId from the content is what the session receives, not the
                    // sender's ID.
                    newSession.notAnswered(operatorId);
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.timeout".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            String targetId = (String) content.get("targetId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (conferenceId != null && newSession != null && conferenceId.equals(newSession.getConferenceId())) {
                    // Ends the matching session with the Timeout reason.
                    newSession.disconnected(EnumType.CallEndReason.Timeout);
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.leave".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (conferenceId != null && newSession != null && conferenceId.equals(newSession.getConferenceId())) {
                    // The leaving peer is the sender.
                    newSession.onLeave(chatBody.getFromId());
                    AppState.videoMemberBus.post(new MemberEvent());
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.dismiss".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            // A dismiss without a conference ID stops here, before the repository is touched.
            if(conferenceId == null){
                return;
            }
            // Runs on the calling thread for every dismiss that has an ID, even when no session is
            // open or the session belongs to another conference.
            AppRepository.INSTANCE.removeConference(conferenceId);
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null) {
                    if(conferenceId.equals(newSession.getConferenceId())) {
                        newSession.disconnected(EnumType.CallEndReason.RemoteHangup);
                    } else {
                        // A dismiss for another conference is only logged.
                        LogServer.debug(TAG,"收到了其他会议的dismiss");
                    }
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.peers".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null) {
                    JSONArray users = (JSONArray) content.get("userIds");
                    // A missing userIds or conferenceInfo ends the runnable early, and then no
                    // member event is posted.
                    if(users == null) {
                        return;
                    }
                    conferenceInfo = (JSONObject) content.get("conferenceInfo");
                    if(conferenceInfo == null){
                        return;
                    }
                    if (conferenceId!=null&&conferenceId.equals(newSession.getConferenceId())) {
                        // Converts the JSONArray into a list of String user IDs before joining.
                        newSession.onJoinHome(users.toJavaList(String.class), conferenceInfo);
                    }
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.new_peer".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    ConferenceUser conferenceUser = new ConferenceUser();
                    conferenceUser.setUserId(chatBody.getFromId());
                    conferenceUser.setUserName(chatBody.getFromName());
                    conferenceUser.setStatus(1);
                    // A missing isAudio or isVideo defaults to true, the opposite of the
                    // set*Status branches; for example, content without isVideo leaves the new
                    // peer's video on.
                    conferenceUser.setAudio(content.get("isAudio")==null||(boolean)content.get("isAudio"));
                    conferenceUser.setVideo(content.get("isVideo")==null||(boolean)content.get("isVideo"));
                    newSession.newPeer(conferenceUser);
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        } else if ("conference.setAudioStatus".equals(chatBody.getContent().get("action"))) {
            //        封套里面加入“isAudio”设置成false或者true
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                // The member event is posted before the session is changed in this runnable.
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                Boolean isAudio = (Boolean) content.get("isAudio");
                // A missing isAudio counts as false.
                isAudio = isAudio == null?false:isAudio;
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onChangeAudio(chatBody.getFromId(),isAudio);
                }
            });
        } else if ("conference.setScreenStatus".equals(chatBody.getContent().get("action"))) {
            //        封套里面加入“isScreen”设置成false或者true
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                Boolean isScreen = (Boolean) content.get("isScreen");
                // A missing isScreen counts as false.
                isScreen = isScreen == null?false:isScreen;
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onChangeScreen(chatBody.getFromId(),isScreen);
                }
            });
        }else if ("conferenceStatusUpdate".equals(content.get("action"))) {
            // Runs on the calling thread with no main-thread post and no conference ID check;
            // fastjson maps each userStatus element onto a ConferenceUser.
            CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
            JSONArray userStatus = (JSONArray) content.get("userStatus");
            if(userStatus != null && newSession != null){
                newSession.updateUsers(userStatus.toJavaList(ConferenceUser.class));
            }

        }else if ("conference.setVideoStatus".equals(chatBody.getContent().get("action"))) {
            //        封套里面加入“isVideo”设置成false或者true
            String conferenceId = (String) content.get("conferenceId");
            handler.post(() -> {
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                Boolean isVideo = (Boolean) content.get("isVideo");
                // A missing isVideo counts as false.
                isVideo = isVideo == null?false:isVideo;
                if (newSession != null && conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                    newSession.onChangeVideo(chatBody.getFromId(),isVideo);
                }
            });
        } else if ("conference.setSingleMute".equals(chatBody.getContent().get("action"))) {
            //conference.setSingleMute "conferenceId","isMute"
            handler.post(() -> {
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                Boolean isMute = (Boolean) content.get("isMute");
                isMute = isMute == null?false:isMute;
                if (newSession != null) {
                    String conferenceId = (String) content.get("conferenceId");
                    if (conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                        // The flag is inverted here: isMute true gives onSingleMute(false,
                        // sender), and a missing isMute gives true.
                        newSession.onSingleMute(!isMute,chatBody.getFromId());
                    }
                }
            });
        } else if ("conference.setFullMute".equals(chatBody.getContent().get("action"))) {
            //conference.setFullMute "conferenceId","isMute"
            handler.post(() -> {
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                Boolean isMute = (Boolean) content.get("isMute");
                isMute = isMute == null?false:isMute;
                if (newSession != null) {
                    String conferenceId = (String) content.get("conferenceId");
                    if (conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                        // Unlike single mute, the flag passes through unchanged, so a missing
                        // isMute passes false.
                        newSession.onFullMute(isMute);
                    }
                }
            });
        } else if ("conference.kick".equals(chatBody.getContent().get("action"))) {
            String conferenceId = (String) content.get("conferenceId");
            // Posted on the calling thread before the ID check, so it fires even for a kick that
            // names no conference.
            AppState.videoMemberBus.post(new MemberEvent());
            //conference.kick "conferenceId","targetId"
            if(conferenceId == null){
                return;
            }
            // When this user is the kick target, the conference leaves the repository at once; a
            // null USER_INFO skips this step.
            String myId = UserConstants.USER_INFO == null ? null : UserConstants.USER_INFO.getId();
            if (myId != null && myId.equals(content.get("targetId"))) {
                AppRepository.INSTANCE.removeConference(conferenceId);
            }
            handler.post(() -> {
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null) {
                    if (conferenceId != null && conferenceId.equals(newSession.getConferenceId())) {
                        String targetId = ((String) content.get("targetId"));
                        // Each matching session gets onKick with the target's ID, whether the
                        // target is this user or another member.
                        if(targetId != null)
                            newSession.onKick(targetId);
                    }
                }
            });
        } else if ("conference.busy".equals(chatBody.getContent().get("action"))) {
            handler.post(() -> {
                // The member event is posted both before and after the busy notice.
                AppState.videoMemberBus.post(new MemberEvent());
                CallSession newSession = SkyEngineKit.Instance().getCurrentSession();
                if (newSession != null) {
                    String conferenceId = (String) content.get("conferenceId");
                    if (conferenceId != null && conferenceId.equals(newSession.getConferenceId()))
                        newSession.busy(chatBody.getFromId());
                }
                AppState.videoMemberBus.post(new MemberEvent());
            });
        }
    }

    /**
     * Applies storage actions to local message records through the MessageDao instance; it runs
     * for every message, and actions it does not list leave storage untouched.
     */
    private static void handlerStore(ChatBody chatBody){
        Map<String, Object> content = chatBody.getContent();
        MessageDao messageDao =  MessageDao.getInstance();
        if(content.get("action") != null) {
            String action = (String) content.get("action");
            if ("dismissGroup".equals(action)) {
                Map<String, Object> groupInfo = (Map) content.get("groupInfo");
                // Only a groupInfo that has an id is cleared, as a GROUP conversation.
                if (groupInfo != null && groupInfo.get("id") != null) {
                    String id = (String) groupInfo.get("id");

                    messageDao.clearRecord(id, "GROUP");
                }
            } else if ("clearRecord".equals(action)) {
                Map<String, Object> data = (Map) content.get("data");
                // Clears the conversation named by data.toId with the type taken from
                // data.conversationType.
                messageDao.clearRecord((String) data.get("toId"), (String) data.get("conversationType"));
            } else if ("deleteMessages".equals(action)) {
                Map<String, Object> data = (Map) content.get("data");
                List<String> messageIds = (List) data.get("messageIds");
                // All listed IDs go to the DAO in a single call.
                messageDao.deleteMessages(messageIds);
            } else if ("delete".equals(action)) {
                // Deletes a single message by its messageId.
                messageDao.delete((String) content.get("messageId"));
            }
        }
    }
    /**
     * Returns null for every body, and a null content map skips both passes. Storage actions
     * finish on the calling thread before any conference runnable is posted.
     */
    @Override
    public Object handler(ChatBody chatBody) {

        if (chatBody.getContent()==null)
            return null;

        handlerStore(chatBody);
        handlerConference(chatBody);

        return null;
    }
}
