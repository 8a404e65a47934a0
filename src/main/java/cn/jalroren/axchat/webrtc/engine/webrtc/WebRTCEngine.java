/*
 * Runs multi-party WebRTC calls by keeping one Peer per remote user in a concurrent map and
 * passing each Peer's events (offers, answers, ICE candidates, stream changes, connection state)
 * on to the engine callback. doInitEngine must run first, because it creates the peer map and
 * builds the ICE server list from the user config or from defaults. Incoming signaling is routed
 * by user id to the matching Peer through receiveOffer, receiveAnswer and receiveIceCandidate, and
 * messages for users with no Peer are dropped. The engine also creates cached renderers for local
 * and remote video and picks the audio route on joining.
 */
package cn.jalroren.axchat.webrtc.engine.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.EnumType;
import cn.jalroren.axchat.webrtc.engine.AbstractEngine;
import cn.jalroren.axchat.webrtc.render.ProxyVideoSink;
import cn.jalroren.axchat.webrtc.stream.MediaStreamWrapper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.jalroren.axchat.im.constants.UserConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * webRTC引擎
 */
public class WebRTCEngine extends AbstractEngine implements Peer.IPeerEvent {

    /**
     * 录屏的一些信息
     */
    public static int mediaProjectionPermissionResultCode;
    public static Intent mediaProjectionPermissionResultData;
    public static final String VIDEO_CODEC_H264 = "H264";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String TAG = "WebRTCEngine";

    /**
     * One Peer per remote user id; created by doInitEngine, so any method called before it fails
     * on null.
     */
    private ConcurrentHashMap<String, Peer> peers;
    /**
     * Built once at init and handed to every Peer created afterwards, so config changes later do
     * not reach new peers.
     */
    private List<PeerConnection.IceServer> iceServers;

    public WebRTCEngine(String type, Context mContext) {
        super(type, mContext);
    }

    /**
     * Adds two TURN servers with credentials (UDP and TCP on the same host and port) and one STUN
     * server without credentials.
     */
    private void addDefaultIceConfig() {
        PeerConnection.IceServer turn1 = PeerConnection.IceServer.builder("turn:turn.example:3400?transport=udp").setUsername("YOUR_TURN_USERNAME").setPassword("YOUR_TURN_PASSWORD").createIceServer();
        iceServers.add(turn1);
        PeerConnection.IceServer turn2 = PeerConnection.IceServer.builder("turn:turn.example:3400?transport=tcp").setUsername("YOUR_TURN_USERNAME").setPassword("YOUR_TURN_PASSWORD").createIceServer();
        iceServers.add(turn2);
        PeerConnection.IceServer stun = PeerConnection.IceServer.builder("stun:turn.example:3400").createIceServer();
        iceServers.add(stun);
    }

    /**
     * Falls back to the defaults when there is no config or no "iceServer" entry; an empty list
     * adds no servers at all.
     */
    private void initIceServer() {
        Map<String, Object> config = UserConstants.getConfig();
        if (config == null) {
            addDefaultIceConfig();
            return;
        }
        List<JSONObject> iceServer = (List<JSONObject>) config.get("iceServer");
        if (iceServer != null) {
            for (JSONObject value : iceServer) {
                // An entry gives one authenticated server only when it has "url", "username" and
                // "credential"; otherwise a "urls" array gives one server per address with no
                // credentials. For example, {"urls":["stun:a","stun:b"]} adds two servers, and an
                // entry with neither key is skipped.
                if (value.containsKey("url")
                        && value.getString("username") != null
                        && value.getString("credential") != null) {
                    PeerConnection.IceServer server = PeerConnection.IceServer.builder(value.getString("url")).setUsername(value.getString("username")).setPassword(value.getString("credential")).createIceServer();
                    iceServers.add(server);
                } else if (value.containsKey("urls")) {
                    JSONArray jsonArray = value.getJSONArray("urls");
                    if (jsonArray != null) {
                        List<String> urls = jsonArray.toJavaList(String.class);
                        for (String url : urls) {
                            PeerConnection.IceServer server = PeerConnection.IceServer.builder(url).createIceServer();
                            iceServers.add(server);
                        }
                    }
                }
            }
        } else {
            addDefaultIceConfig();
        }
    }

    @Override
    public void disconnected(String userId, EnumType.CallEndReason mediaFailPeerCancel) {
        // The peer is closed but stays in the map, unlike leaveRoom, so later lookups by this user
        // id still find it.
        Peer peer = peers.get(userId);
        if (peer != null) {
            peer.close();
        }
    }

    @Override
    public void doInitEngine() {
        peers = new ConcurrentHashMap<>();
        iceServers = new ArrayList<>();
        initIceServer();
    }

    @Override
    public synchronized void doRelease() {
        //销毁Peer
        for (Peer peer : peers.values()) {
            peer.close();
        }
        peers.clear();
    }

    /**
     * 有人加入
     *
     * @param userIds 所有用户列表
     */
    @Override
    public void joinRoom(List<String> userIds) {
        joinRoom(userIds, false);
    }

    // 离开房间
    @Override
    public void leaveRoom(String userId) {
        // Removing before closing means later signaling for this user is dropped; once the last
        // peer is gone the callback is told to exit the room.
        Peer peer = peers.remove(userId);
        if (peer != null) {
            peer.close();
        }
        if (peers.size() == 0) {
            if (mCallback != null) {
                mCallback.exitRoom();
            }
            if (peers.size() == 0) {
                for (Map.Entry<String, Peer> entry : peers.entrySet()) {
                    entry.getValue().close();

                }
                peers.clear();
            }
        }
    }

    @Override
    public void onDisconnected(String userId) {
        if (mCallback != null) {
            mCallback.onDisconnected(userId);
        }
    }

    @Override
    public void onReconnected(String userId) {
        if (mCallback != null) {
            mCallback.onReconnected(userId);
        }
    }

    @Override
    public void onRemoteStream(String userId, MediaStreamWrapper streamWrapper) {
        // Tracks are enabled only when a callback exists; a screen-share stream is reported under
        // the user id plus "_screen", which setupRemoteVideo later strips to find the peer.
        MediaStreamWrapper.Type type = streamWrapper.getType();
        MediaStream stream = streamWrapper.getMediaStream();
        if (mCallback != null) {
            {
                if (stream.audioTracks.size() > 0) {
                    AudioTrack audioTrack = stream.audioTracks.get(0);
                    audioTrack.setEnabled(true);
                }
                if (stream.videoTracks.size() > 0) {
                    VideoTrack videoTrack = stream.videoTracks.get(0);
                    videoTrack.setEnabled(true);
                }
                if (type == MediaStreamWrapper.Type.SHARE) {
                    userId += "_screen";
                }
                mCallback.onRemoteStream(userId);
            }
        }
    }

    @Override
    public void onRemoveStream(String userId, MediaStreamWrapper stream) {
        // A share stream is disposed here and reported as a screen removal, while a camera stream
        // is left to its owner and reported as a stream removal.
        if (stream.getType() == MediaStreamWrapper.Type.SHARE) {
            stream.getMediaStream().dispose();
            mCallback.onRemoveScreen(userId);
        } else {
            mCallback.onRemoveStream(userId);
        }
    }

    @Override
    public void onSendAnswer(String userId, SessionDescription sdp) {
        if (mCallback != null) {
            mCallback.onSendAnswer(userId, sdp);
        }
    }

    @Override
    public void onSendIceCandidate(String userId, IceCandidate candidate) {
        if (mCallback != null) {
            mCallback.onSendIceCandidate(userId, candidate);
        }
    }

    @Override
    public void onSendOffer(String userId, SessionDescription sdp) {
        LogServer.debug(TAG, userId + String.valueOf(mCallback) + sdp);
        if (mCallback != null) {
            mCallback.onSendOffer(userId, sdp);
        }
    }

    /**
     * 收到answer
     *
     * @param message sdp字符串
     */
    @Override
    public void receiveAnswer(String userId, String message) {
        SessionDescription sdp;
        Peer peer;
        peer = peers.get(userId);
        if (null != peer) {
            // Answers for users without a Peer are ignored.
            sdp = new SessionDescription(SessionDescription.Type.ANSWER, message);
            peer.setRemoteDescription(sdp);
        }
    }

    /**
     * 接收到ice候选地址
     */
    @Override
    public void receiveIceCandidate(String userId, String id, int label, String candidate) {
        Peer mPeer = peers.get(userId);
        if (null != mPeer) {
            // The three values map to the candidate's media id, m-line index and SDP line, in the
            // order receiveIceCandidate gets them.
            mPeer.addRemoteIceCandidate(new IceCandidate(id, label, candidate));
        }
    }

    /**
     * 收到offer
     *
     * @param message sdp字符串
     */
    @Override
    public void receiveOffer(String userId, String message) {
        Peer peer;
        SessionDescription sdp;
        peer = peers.get(userId);
        if (null != peer) {
            sdp = new SessionDescription(SessionDescription.Type.OFFER, message);
            // Marks this side as the answerer; in WebRTC the remote offer must be set before an
            // answer can be created, which the Peer then reports through onSendAnswer.
            peer.setOffer(false);
            peer.setRemoteDescription(sdp);
            peer.createAnswer();
        }
    }

    @Override
    public View setupLocalPreview(View host, boolean isOverLayView) {
        // Without the shared EGL context no renderer can be made, so the caller gets null.
        if (null == mRootEglBase) {
            return null;
        }
        // One renderer is cached per host view, so repeated calls with the same host return the
        // same renderer.
        SurfaceViewRenderer mSurfaceViewRenderer = localRenderers.get(host);
        if (null != mSurfaceViewRenderer) {
            return mSurfaceViewRenderer;
        }

        mSurfaceViewRenderer = new SurfaceViewRenderer(mContext);
        mSurfaceViewRenderer.init(mRootEglBase.getEglBaseContext(), null);
        mSurfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        mSurfaceViewRenderer.setMirror(true);
        //true表示是否显示在顶端
        mSurfaceViewRenderer.setZOrderMediaOverlay(isOverLayView);
        ProxyVideoSink sink = new ProxyVideoSink();
        sink.setTarget(mSurfaceViewRenderer);
        // The sink is attached only if a local video track already exists when the renderer is
        // built.
        if (null != localVideoTrack) {
            localVideoTrack.addSink(sink);
        }

        localRenderers.put(host, mSurfaceViewRenderer);
        return mSurfaceViewRenderer;
    }

    @Override
    public View setupRemoteVideo(String userId, View host, boolean isOverLayView) {
        LogServer.debug(TAG, "获取远程视频预览");
        boolean isShare;
        // Ids ending in "_screen" come from onRemoteStream and select the peer's share renderers
        // instead of its camera renderers.
        isShare = userId.contains("_screen");
        if (isShare) {
            userId = userId.replace("_screen", "");
        }
        try {
            if (TextUtils.isEmpty(userId)) {
                LogServer.debug(TAG, "setupRemoteVideo userId is null ");
                return null;
            }
            Peer peer = peers.get(userId);
            if (null == peer) {
                return null;
            }
            Map<View, SurfaceViewRenderer> mViewSurfaceViewRendererMap = peer.renderers;
            if (isShare) {
                mViewSurfaceViewRendererMap = peer.shareRenderers;
            }

            SurfaceViewRenderer mSurfaceViewRenderer = mViewSurfaceViewRendererMap.get(host);
            // Any old renderer for this host is removed and released before a new one is made, so
            // the host never keeps two renderers.
            if (null != mSurfaceViewRenderer) {
                mSurfaceViewRenderer = mViewSurfaceViewRendererMap.remove(host);
                if (null != mSurfaceViewRenderer) {
                    mSurfaceViewRenderer.release();
                }
            }
            peer.createRender(mRootEglBase, mContext, host, isOverLayView, isShare);
            // Returns whatever createRender stored for the host, or null if it stored nothing.
            return mViewSurfaceViewRendererMap.get(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // New peer join
    @Override
    public void userIn(String userId) {
        // A user who rejoins gets a fresh Peer; the old connection is closed first.
        Peer peer = peers.get(userId);
        if (peer != null) {
            peer.close();
        }
        boolean isOffer = true;
        peer = new Peer(factory, iceServers, userId, this);
        peer.setOffer(isOffer);
        // Local tracks are added before createOffer so the offer describes them.
        peer.addTracks(localAudioTrack, localVideoTrack);
        peers.put(userId, peer);
        peer.createOffer();
    }

    @Override
    public void userReject(String roomName, EnumType.CallEndReason type) {
        if (null != mCallback) {
            mCallback.reject(roomName, type);
        }
    }

    @Override
    public void joinRoom(List<String> ids, boolean isMeJoin) {
        boolean isInitiator;
        Peer peer;
        if (!isMeJoin) {
            for (String value : ids) {
                // Users who already have a Peer are skipped, so duplicate ids are harmless; new
                // peers wait as answerers for the remote offer.
                if (peers.get(value) == null) {
                    isInitiator = false;
                    peer = new Peer(factory, iceServers, value, this);
                    peer.addTracks(localAudioTrack, localVideoTrack);
                    peer.setOffer(isInitiator);
                    peers.put(value, peer);
                    LogServer.debug(TAG, "加入房间" + value);
                }
            }
        }
        if (null != mCallback && !isMeJoin) {
            mCallback.joinRoomSuccess();
        }
        //没有耳机切换到听筒状态，默认是扬声器
        if (isHeadphonesPlugged()) {
            toggleHeadset(true);
        } else {
            if (type.endsWith("audio")) {
                toggleSpeaker(false);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }
}
