/*
 * Events an engine reports to its owner: remote streams arriving, changing or ending, connection
 * loss and recovery, SDP offers, answers and ICE candidates to deliver, and room join, kick and
 * reject outcomes.
 */
package cn.jalroren.axchat.webrtc.engine;

import cn.jalroren.axchat.webrtc.EnumType;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface EngineCallback {
    /**
     * 远端 数据流到来
     *
     * @param userId
     */
    void onRemoteStream(String userId);

    void onDisconnected(String userId);

    void onReconnected(String userId);

    void onRemoveStream(String userId);

    void onRemoveScreen(String userId);

    /**
     * The offer, answer and candidate callbacks hand locally produced signaling data to the owner
     * for delivery to userId.
     */
    void onSendOffer(String userId, SessionDescription sdp);

    void onSendAnswer(String userId, SessionDescription sdp);

    void onSendIceCandidate(String userId, IceCandidate candidate);

    void exitRoom();

    void disconnected(EnumType.CallEndReason reason);

    void onChangeScreen(String remoteId, Boolean cameOpen);

    void kick(String friendId);

    void kickBatch(List<String> memberIds);

    void joinRoomSuccess();

    void onKick(String memberId);

    void reject(String memberIds, EnumType.CallEndReason reason);
}
