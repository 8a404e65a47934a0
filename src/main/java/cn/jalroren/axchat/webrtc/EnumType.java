package cn.jalroren.axchat.webrtc;

/**
 * States and reasons of a call, shared by SkyEngineKit, CallSession, the engines and the call
 * screens.
 */
public class EnumType {

    public enum CallState {
        Idle,
        Outgoing,
        Incoming,
        Connecting,
        Connected
    }

    public enum CallEndReason {
        Busy,
        SignalError,
        RemoteSignalError,
        Hangup,
        MediaError,
        RemoteHangup,
        OpenCameraFailure,
        Timeout,
        AcceptByOtherClient,
        KICK
    }

    /**
     * The ordinal goes out with a refuse.
     */
    public enum RefuseType {
        Busy,
        Hangup
    }
}
