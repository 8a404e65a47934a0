/*
 * Contract for a call engine: init with a callback, set the conference and call type, attach local
 * and remote views, join or leave the room and take signaling from peers, control the microphone,
 * camera, screen capture and audio route, then release.
 */
package cn.jalroren.axchat.webrtc.engine;

import android.view.View;

import cn.jalroren.axchat.webrtc.EnumType;

import java.util.List;

public interface IEngine {
    /**
     * 事件回调
     */
    void init(EngineCallback engineCallback);

    void setConferenceId(String conferenceId);

    void setType(String type);

    /**
     * 本地预览
     */
    View setupLocalPreview(View localVideo, boolean isOverlay);

    /**
     * 远端画面
     */
    View setupRemoteVideo(String userId, View renderView, boolean isOverlay);

    void joinRoom(List<String> memberIds);

    void joinRoom(List<String> memberIds,boolean isInit);

    void userIn(String userId);

    boolean muteAudio(boolean mute);

    void userReject(String userId, EnumType.CallEndReason reason);

    /**
     * 切换摄像头
     */
    void switchCamera();

    void transferScreenCapture();

    boolean toggleHeadset(boolean on);

    boolean toggleSpeaker(boolean on);

    void closeVideo();

    void openVideo();

    /**
     * Incoming counterparts of EngineCallback's send methods: SDP text and ICE candidate fields
     * received from userId.
     */
    void receiveOffer(String userId, String description);

    void receiveAnswer(String userId, String sdp);

    void receiveIceCandidate(String userId, String id, int label, String candidate);

    void leaveRoom(String userId);

    void disconnected(String userId, EnumType.CallEndReason reason);

    void stopRemoteVideo();


    /**
     * destroy
     */
    void release();
}
