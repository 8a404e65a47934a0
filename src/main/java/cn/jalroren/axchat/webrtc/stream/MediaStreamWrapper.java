package cn.jalroren.axchat.webrtc.stream;

import org.webrtc.MediaStream;

/**
 * A remote stream with what it carries: the member's camera and voice (VOIP) or a shared screen
 * (SHARE).
 */
public class MediaStreamWrapper {

    public enum Type {
        VOIP,
        SHARE
    }

    private final MediaStream mediaStream;
    private final Type type;

    public MediaStreamWrapper(MediaStream mediaStream, Type type) {
        this.mediaStream = mediaStream;
        this.type = type;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    public Type getType() {
        return type;
    }
}
