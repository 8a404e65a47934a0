/*
 * Lists the outgoing signaling and call-control messages that the call layer sends to other users:
 * SDP and ICE exchange, room creation and invites, join, leave, refuse, cancel and dismiss
 * notices, ringing control, mute and media status, and heartbeats. All of its methods return void,
 * so any result, such as a new room id, comes back through a callback.
 */
package cn.jalroren.axchat.webrtc.inter;

import cn.jalroren.axchat.webrtc.CallSession;
import cn.jalroren.axchat.webrtc.EnumType;

import java.util.List;

public interface ISkyEvent {

    //发送offer
    void sendOffer(String toUid, String roomName, String sdp);

    //发送answer
    void sendAnswer(String toUid, String roomName, String sdp);

    //发送icecandidate
    void sendIceCandidate(String toUid, String sdp, String id, int label, String candidate);

    //发送加入房间的消息
    void sendJoin(String toUid, boolean enableVoice, boolean enableVideo);

    //音频通话不想接听已加入
    void sendTransAudio(String toUid);

    //发送有新用户加入的消息
    void sendNewPeer(String toUid, String peerId, boolean audioEnable, boolean videoEnable);

    //通知离开
    void sendLeave(String roomId);

    //通知拒绝
    void sendRefuse(String roomId, int refuseType);

    //通知取消
    void sendCancel(String callUserId);

    //通知忙线，拒绝
    void sendBusyRefuse(String peerId, int refuseType);

    //通知停止响铃
    void shouldStopRing();

    //通知开始响铃
    void shouldStartRing(boolean isMessageAudioOrVideo);

    //创建房间
    void createRoom(String peerId, String peerNickName, Integer peerGender, List<String> invites, CallSession.RoomIdCallBack roomIdCallBack);

    //发起邀请
    void sendInvite(String peerId, String token, List<String> invites);

    //通知挂断
    void sendDisConnect(String uid, String roomName, boolean isConnected);

    //通知解散
    void sendDismiss(String roomId);

    //发送远程响的消息
    void onRemoteRing();

    //回应发送远程响的消息
    void sendRingBack(String fromId, String roomName);

    //通知单人静音
    void sendSingleMute(String uid, String connectId, boolean audioEnable);

    /**
     * 通知全体静音
     * @param uid
     * @param audioEnable
     */
    void sendFullMute(String uid, boolean audioEnable);

    //发送心跳测试
    void sendHeartbeat(String uid, String roomName, EnumType.CallState callState);

    //发送音频状态
    void sendAudioStatus(String uid, boolean audioEnable);

    //发送视频状态
    void sendVideoStatus(String uid, boolean videoEnable);
}
