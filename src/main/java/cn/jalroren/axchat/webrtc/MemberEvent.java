package cn.jalroren.axchat.webrtc;

/**
 * Posted on AppState.videoMemberBus whenever the members of the current call may have changed.
 */
public class MemberEvent {
}
