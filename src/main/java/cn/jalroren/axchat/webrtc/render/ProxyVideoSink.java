package cn.jalroren.axchat.webrtc.render;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Sits between a video track and its renderer, so the renderer can be swapped or dropped while
 * the track keeps this sink.
 */
public class ProxyVideoSink implements VideoSink {

    private VideoSink target;

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (target == null) {
            return;
        }
        target.onFrame(frame);
    }

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }
}
