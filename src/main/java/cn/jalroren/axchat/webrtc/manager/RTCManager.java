package cn.jalroren.axchat.webrtc.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide call state read by the peers.
 */
public class RTCManager {

    /**
     * Member id to the id of the stream that carries that member's shared screen.
     */
    public static final Map<String, String> userShareIdMap = new ConcurrentHashMap<>();
}
