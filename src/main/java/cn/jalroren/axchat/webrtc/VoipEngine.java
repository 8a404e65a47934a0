/*
 * Implements the call event interface by turning each event into either a REST request through the
 * ConferenceApi or ConferenceStatusApi singletons, or a ChatBody pushed over the app's IM socket
 * with sendWithOutChannel. Socket messages name the local user from UserConstants.USER_INFO as
 * sender and put an action and usually a conferenceId into a JSON content object. The SDP and ICE
 * builders add WebRTC fields. createRoom reports back through RoomIdCallBack, sendJoin chains a
 * socket message after its request succeeds, and most other REST callbacks ignore the result.
 * Ringing is local, through one looping AsyncPlayer shared by the start and stop methods.
 */
package cn.jalroren.axchat.webrtc;

import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.im.websocket.IMSocket;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.inter.ISkyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import torrirex.ConferenceApi;
import torrirex.ConferenceStatusApi;
import torrirex.ResponseCallback;

import java.util.List;
import java.util.UUID;

public class VoipEngine implements ISkyEvent {

    private final String TAG = "VoipEngine";

    /**
     * Taken once from the App when this object is constructed. Every socket message here goes
     * through it.
     */
    private final IMSocket imSocket;

    /**
     * A single player serves both ringtones. AsyncPlayer plays on its own thread, and calling play
     * again stops the current sound before starting the new one.
     */
    private final AsyncPlayer ringPlayer;

    public VoipEngine() {
        imSocket = App.getInstance().getImSocket();
        ringPlayer = new AsyncPlayer(null);
    }

    /**
     * Builds a NOTICE addressed to one peer carrying an ICE candidate, with a fresh UUID as cid.
     * Unlike the SDP builder, it sets no conversation type.
     */
    @NonNull
    private ChatBody getIceChatBody(String roomId, String userId, String action, String sdpMid, int sdpMLineIndex, String candidate) {
        ChatBody chatBody = new ChatBody();
        chatBody.setFromId(UserConstants.USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setType("NOTICE");
        chatBody.setToId(userId);

        chatBody.setCid(UUID.randomUUID().toString());
        JSONObject msg = new JSONObject();
        msg.put("conferenceId", roomId);
        msg.put("sdpMid", sdpMid);
        msg.put("sdpMLineIndex", sdpMLineIndex);
        msg.put("candidate", candidate);
        msg.put("action", action);
        chatBody.setContent(msg);

        return chatBody;
    }

    /**
     * Builds a PRIVATE NOTICE to one peer carrying an SDP under the given action; this class uses
     * rtc.offer and rtc.answer.
     */
    @NonNull
    private ChatBody getSignalingChatBody(String roomId, String userId, String action, String sdp) {
        ChatBody chatBody = new ChatBody();
        chatBody.setType("NOTICE");
        chatBody.setFromId(UserConstants.USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setConversationType("PRIVATE");
        chatBody.setToId(userId);

        chatBody.setCid(UUID.randomUUID().toString());
        JSONObject msg = new JSONObject();
        msg.put("conferenceId", roomId);
        msg.put("sdp", sdp);
        msg.put("action", action);
        chatBody.setContent(msg);

        return chatBody;
    }

    /**
     * Reads the new room id from the conferenceId field of the response and hands it to the
     * callback. On failure, only the exception message is passed on.
     */
    @Override
    public void createRoom(String title, String type, Integer mode, List<String> participants, final CallSession.RoomIdCallBack roomIdCallBak) {
        ConferenceApi.INSTANCE.create(title, type, mode, participants, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                String roomId = response.getString("conferenceId");
                roomIdCallBak.accept(roomId);
            }

            @Override
            public void onFail(DDOkHttpException e) {
                roomIdCallBak.error(e.getMessage());
            }
        });
    }

    @Override
    public void sendAnswer(String roomId, String userId, String sdp) {
        LogServer.debug(TAG, "发送answer");

        ChatBody answerBody = getSignalingChatBody(roomId, userId, "rtc.answer", sdp);

        imSocket.sendWithOutChannel(answerBody);
    }

    @Override
    public void sendAudioStatus(String roomId, boolean isAudioAvailable) {
        // With no room yet there is nothing to report, so it returns without making a request.
        if (roomId == null) {
            return;
        }

        ConferenceStatusApi
                .INSTANCE
                .setAudioStatus(roomId, isAudioAvailable, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {

                    }

                    @Override
                    public void onFail(DDOkHttpException e) {

                    }
                });
    }

    /**
     * getChatBody first puts the local user id into conferenceId, and the consumer then replaces
     * it with room, so the payload carries the room.
     */
    @Override
    public void sendBusyRefuse(String room, int reason) {
        ChatBody chatBody = getChatBody(UserConstants.
                        USER_INFO.getId()
                , "CHATROOM", "conference.busy", (msg) -> {
                    msg.put("conferenceId", room);
                });
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendCancel(String roomId) {
        // Needs a room id. The cancel request also carries the local user id.
        if (roomId == null) {
            return;
        }
        ConferenceApi.INSTANCE.cancel(roomId, UserConstants.USER_INFO
                .getId()
                , new ResponseCallback<JSON>() {
                    @Override
                    public void onSuccess(JSON response) {

                    }

                    @Override
                    public void onFail(DDOkHttpException e) {

                    }
                });
    }

    @Override
    public void sendDisConnect(String room, String userId, boolean isCrashed) {
        // Sent as a CHATROOM notice with room as conferenceId, plus isSendNewPeer set to false.
        ChatBody chatBody = getChatBody(room, "CHATROOM", "conference.disconnect"
                , (JSONObject msg) -> {
                    msg.put("isSendNewPeer", false);
                });
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendDismiss(String roomId) {
        ConferenceApi.INSTANCE.dismiss(roomId, 9, new ResponseCallback<JSON>() {
            @Override
            public void onSuccess(JSON response) {

            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    @Override
    public void sendFullMute(String room, boolean isMute) {

        // Unlike sendSingleMute, this CHATROOM notice is addressed to the room id rather than to a
        // single user.
        ChatBody chatBody = getChatBody(room, "CHATROOM", "conference.setSingleMute", (msg) -> {
            msg.put("conferenceId", room);
            msg.put("isMute", isMute);
        });
        chatBody.setToId(room);
        imSocket.sendWithOutChannel(chatBody);
    }

    /**
     * Maps the call state to a status word. Incoming, Connecting and Outgoing become "calling".
     * Connected becomes "video" or "audio" from the current session's type suffix, and stays
     * "free" for any other suffix. Every other state becomes "free". E.g. Connected with type
     * "group_video" sends "video". The Connected branch calls SkyEngineKit.Instance(), which
     * throws NotInitializedException before init.
     */
    @Override
    public void sendHeartbeat(String roomId, String callType, EnumType.CallState callState) {
        String status;
        switch (callState) {
            case Connected:
                status = "free";
                CallSession callSession = SkyEngineKit.Instance().getCurrentSession();
                String type = callSession.getType();

                if (type.endsWith("_video")) {
                    status = "video";
                } else if (type.endsWith("_audio")) {
                    status = "audio";
                }


                break;
            case Incoming:
            case Connecting:
            case Outgoing:
                status = "calling";
                break;
            default:
                status = "free";
                break;
        }
        // The heartbeat is an IQ with action setStatus. It sets no toId, conversation type or cid,
        // unlike the NOTICE builders.
        ChatBody chatBody = new ChatBody();
        chatBody.setFromId(UserConstants.USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setType("IQ");
        JSONObject heartbeat = new JSONObject();
        heartbeat.put("action", "setStatus");
        heartbeat.put("status", status);
        heartbeat.put("conferenceId", roomId);
        chatBody.setContent(heartbeat);
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendIceCandidate(String room, String userId, String sdpMid, int sdpMLineIndex, String candidate) {
        ChatBody chatBody = getIceChatBody(room, userId, "rtc.ice_candidate", sdpMid, sdpMLineIndex, candidate);
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendInvite(String room, String type, List<String> ids) {
        // Adds the local user id to the caller's own list before the request. The list must
        // therefore be mutable, the caller sees the change, and reusing the same list adds the id
        // again.
        ids.add(UserConstants.USER_INFO.getId());
        ConferenceApi.INSTANCE.inviteUsers(ids, room, new ResponseCallback<JSON>() {
            @Override
            public void onSuccess(JSON response) {

            }

            @Override
            public void onFail(DDOkHttpException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void sendJoin(String roomId, boolean isAudio, boolean isVideo) {

        // The room join notice is sent only after the server accepts agreeInvite. On failure
        // nothing is sent and only a debug line is logged.
        ConferenceApi.INSTANCE.agreeInvite(roomId, isAudio, isVideo, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                ChatBody chatBody = getChatBody(roomId, "CHATROOM", "conference.join", (msg) -> {
                    msg.put("isSendNewPeer", false);
                });
                chatBody.setToId(roomId);
                imSocket.sendWithOutChannel(chatBody);


            }

            @Override
            public void onFail(DDOkHttpException e) {
                LogServer.debug(TAG, e.getMessage());
            }
        });


    }

    @Override
    public void sendLeave(String roomId) {
        if (roomId == null) {
            return;
        }
        ConferenceApi.INSTANCE.leave(roomId, new ResponseCallback<JSON>() {
            @Override
            public void onSuccess(JSON response) {

            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    @Override
    public void sendNewPeer(String roomId, String userId, boolean isVideo, boolean isAudio) {
        // Built inline as a PRIVATE NOTICE to one peer with a fresh cid, carrying the isVideo and
        // isAudio flags next to conferenceId and action.
        ChatBody chatBody = new ChatBody();
        chatBody.setToId(userId);
        chatBody.setFromId(UserConstants.USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setType("NOTICE");
        chatBody.setCid(UUID.randomUUID().toString());
        chatBody.setConversationType("PRIVATE");
        JSONObject content = new JSONObject();
        content.put("conferenceId", roomId);
        content.put("action", "conference.new_peer");
        content.put("isVideo", isVideo);
        content.put("isAudio", isAudio);
        chatBody.setContent(content);
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendOffer(String roomId, String userId, String sdp) {
        LogServer.debug(TAG, "发送Offer");
        ChatBody offerBody = getSignalingChatBody(roomId, userId, "rtc.offer", sdp);
        imSocket.sendWithOutChannel(offerBody);
    }

    @Override
    public void sendRefuse(String roomId, int reason) {
        // Refusal is a REST call carrying only the room id; no socket message is sent.
        ConferenceApi.INSTANCE.refuseInvite(roomId, new ResponseCallback<JSON>() {
            @Override
            public void onSuccess(JSON response) {

            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    @Override
    public void sendRingBack(String userId, String room) {
        // Has no consumer, so the payload holds only conferenceId and action, and no toId is set.
        ChatBody chatBody = getChatBody(room, "CHATROOM", "ringBack");
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendSingleMute(String room, String userId, boolean isMute) {
        // The payload carries isMute as given: isMute=true sends "isMute": true.
        ChatBody chatBody = getChatBody(userId, "PRIVATE", "conference.setSingleMute"
                , (JSONObject msg) -> {
                    msg.put("conferenceId", room);
                    msg.put("isMute", isMute);
                });
        // getChatBody was given userId, so conferenceId held the user id until the consumer
        // replaced it with room. This line addresses the message to the peer.
        chatBody.setToId(userId);
        imSocket.sendWithOutChannel(chatBody);
    }

    /**
     * The only message here typed SIGNALING. It is addressed to the room, and its content holds
     * just the action, with no conferenceId.
     */
    @Override
    public void sendTransAudio(String room) {
        ChatBody chatBody = new ChatBody();
        chatBody.setType("SIGNALING");
        chatBody.setFromId(UserConstants.
                USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setToId(room);
        chatBody.setCid(UUID.randomUUID().toString());

        JSONObject msg = new JSONObject();
        msg.put("action", "transAudio");
        chatBody.setContent(msg);
        imSocket.sendWithOutChannel(chatBody);
    }

    @Override
    public void sendVideoStatus(String roomId, boolean isVideoAvailable) {

        // Returns without a request when there is no room yet, as sendAudioStatus does.
        if (roomId == null) {
            return;
        }
        ConferenceStatusApi
                .INSTANCE
                .setVideoStatus(roomId, isVideoAvailable,
                        new ResponseCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject response) {

                            }

                            @Override
                            public void onFail(DDOkHttpException e) {

                            }
                        });
    }

    /**
     * Builds an android.resource URI in the app package from a fixed number chosen by direction.
     * It then plays it looping (third argument true) on the ring stream, so it keeps going until
     * shouldStopRing. A second start replaces the sound already playing.
     */
    @Override
    public void shouldStartRing(boolean isComing) {
        Uri uri;
        if (isComing) {
            //来电铃声
            uri = Uri.parse("android.resource://" + App.getInstance().getPackageName()
                    + "/2131886083");
        } else {
            //回铃音
            uri = Uri.parse("android.resource://" + App.getInstance().getPackageName()
                    + "/2131886081");
        }
        ringPlayer.play(App.getInstance(), uri, true, AudioManager.STREAM_RING);
    }

    @Override
    public void shouldStopRing() {
        LogServer.debug(TAG, "shouldStopRing begin");

        ringPlayer.stop();

    }

    @Override
    public void onRemoteRing() {

    }


    /**
     * Shortcut with no extra fields: the payload has only conferenceId and action.
     */
    @NonNull
    private ChatBody getChatBody(String roomId, String conversationType, String action) {
        return getChatBody(roomId, conversationType, action, null);
    }

    /**
     * conferenceId and action are put before the consumer runs, so a consumer can overwrite either
     * one. sendBusyRefuse and sendSingleMute rely on this for conferenceId. The type is NOTICE
     * with a fresh cid, and no toId is set, so callers that need one set it afterwards.
     */
    @NonNull
    private ChatBody getChatBody(String roomId, String conversationType, String action, Consumer<JSONObject> consumer) {
        ChatBody chatBody = new ChatBody();
        chatBody.setFromId(UserConstants.USER_INFO.getId());
        chatBody.setFromName(UserConstants.USER_INFO.getName());
        chatBody.setConversationType(conversationType);
        chatBody.setCid(UUID.randomUUID().toString());
        JSONObject msg = new JSONObject();
        msg.put("conferenceId", roomId);
        msg.put("action", action);
        if (consumer != null) {
            consumer.accept(msg);
        }
        chatBody.setContent(msg);
        chatBody.setType("NOTICE");
        return chatBody;
    }


}
