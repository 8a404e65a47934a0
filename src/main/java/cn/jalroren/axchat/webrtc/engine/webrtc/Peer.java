/*
 * Wraps one WebRTC PeerConnection for a single remote user and serves as both its SDP observer and
 * its connection observer. Callers run createOffer or createAnswer. onCreateSuccess then sets that
 * description locally and passes it to IPeerEvent as an offer or an answer, chosen by the isOffer
 * flag, so setOffer must run before negotiation starts. Gathered ICE candidates and ICE drop or
 * recovery go out through the same callback. Incoming streams are sorted into share or VOIP by
 * matching their id against RTCManager.userShareIdMap, and the SurfaceViewRenderers built for them
 * are kept per host View until close releases them.
 */
package cn.jalroren.axchat.webrtc.engine.webrtc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.manager.RTCManager;
import cn.jalroren.axchat.webrtc.render.ProxyVideoSink;
import cn.jalroren.axchat.webrtc.stream.MediaStreamWrapper;

import com.alibaba.fastjson.JSON;

import kotlin.ExceptionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.IceCandidateErrorEvent;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class Peer implements SdpObserver, PeerConnection.Observer {
    private static final String TAG = "dd_Peer";

    /**
     * Read only in onCreateSuccess, to choose between onSendOffer and onSendAnswer for the
     * description just created.
     */
    private boolean isOffer;
    private final PeerConnectionFactory mFactory;
    private final List<PeerConnection.IceServer> mIceLis;
    private final IPeerEvent mEvent;
    /**
     * Stays null when the factory is null and is set to null by close, so every method that
     * returns early on a null pc then does nothing.
     */
    private PeerConnection pc;
    private String mUserId;


    /**
     * Starts as an empty list; drainCandidates replaces it with null, which marks the queue as
     * already flushed.
     */
    private List<IceCandidate> queuedRemoteCandidates;

    /**
     * The runnable field below uses the same connection, so it must not run after close has
     * cleared pc.
     */
    public ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    public MediaStream remoteStream;
    public MediaStream shareStream;
    /**
     * Keyed by the caller's container View, each with the renderer built for it; concurrent maps
     * because close and the stream callbacks walk them while createRender adds to them.
     */
    public Map<View, SurfaceViewRenderer> renderers = new ConcurrentHashMap<>();
    public Map<View, SurfaceViewRenderer> shareRenderers = new ConcurrentHashMap<>();


    public interface IPeerEvent {
        void onSendIceCandidate(String userId, IceCandidate candidate);

        void onSendOffer(String userId, SessionDescription description);

        void onSendAnswer(String userId, SessionDescription description);

        void onRemoteStream(String userId, MediaStreamWrapper stream);

        void onRemoveStream(String userId, MediaStreamWrapper stream);

        void onReconnected(String userId);

        void onDisconnected(String userId);
    }

    public void setOffer(boolean offer) {
        isOffer = offer;
    }

    ///初始化配置
    public Peer(PeerConnectionFactory factory, List<PeerConnection.IceServer> iceLis, String userId, IPeerEvent event) {
        mFactory = factory;
        mIceLis = iceLis;
        mEvent = event;
        mUserId = userId;
        queuedRemoteCandidates = new ArrayList<>();
        pc = createPeerConnection();
        LogServer.debug(TAG, "create Peer:" + mUserId + " 当前线程:" + Thread.currentThread().getName());
    }

    /**
     * Applies every queued candidate to pc once, then sets the list to null so later calls skip
     * the loop. The lock is the class object, so all Peer instances share it.
     */
    private void drainCandidates() {
        LogServer.debug(TAG, "drainCandidates");
        synchronized (Peer.class) {
            if (queuedRemoteCandidates != null) {
                for (IceCandidate candidate : queuedRemoteCandidates) {
                    pc.addIceCandidate(candidate);
                }
                queuedRemoteCandidates = null;
            }
        }
    }

    /**
     * Candidates go straight to pc with no queueing; if close has already run, the candidate is
     * dropped without notice.
     */
    public synchronized void addRemoteIceCandidate(final IceCandidate candidate) {
        LogServer.debug(TAG, "addRemoteIceCandidate");
        if (pc != null) {
            pc.addIceCandidate(candidate);
        }
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        if (pc == null) {
            return;
        }
        // Any queued candidates are applied first, so a removal cannot target one that has not yet
        // been added.
        drainCandidates();
        pc.removeIceCandidates(candidates);
    }

    //创建answer
    public void createAnswer() {
        if (pc == null) {
            LogServer.debug(TAG, "pc==null");
            return;
        }
        LogServer.debug(TAG, "createAnswer userId: " + mUserId + "\t signalingState: " + pc.signalingState());
        // Uses this as the observer, so the result arrives in onCreateSuccess or onCreateFailure.
        pc.createAnswer(this, offerOrAnswerConstraint());
    }

    //创建offer
    public void createOffer() {
        if (pc == null) {
            return;
        }
        LogServer.debug(TAG, "createOffer");
        pc.createOffer(this, offerOrAnswerConstraint());
    }

    /**
     * Every offer and answer asks to receive both audio and video and sets iceRestart, so each
     * negotiation also restarts ICE.
     */
    private MediaConstraints offerOrAnswerConstraint() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        ArrayList<MediaConstraints.KeyValuePair> arrayList = new ArrayList<>();
        arrayList.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        arrayList.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        arrayList.add(new MediaConstraints.KeyValuePair("iceRestart", "true"));
        mediaConstraints.mandatory.addAll(arrayList);
        return mediaConstraints;
    }

    public PeerConnection createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(mIceLis);
        // Continual gathering keeps collecting candidates after the first round, so new ones can
        // still reach onIceCandidate later.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        return mFactory != null ? mFactory.createPeerConnection(rtcConfig, this) : null;
    }

    public void addTracks(MediaStreamTrack... tracks) {
        if (pc == null) {
            return;
        }
        LogServer.debug(TAG, "addVideoTrack");
        // Null entries are skipped. Each other track joins the local stream id "ARDAMS", which the
        // far side sees as the id of its stream.
        for (MediaStreamTrack track : tracks) {
            if (track != null) {
                pc.addTrack(track, Collections.singletonList("ARDAMS"));
            }
        }
    }

    public void addLocalStream(MediaStream ms) {
        if (pc == null) {
            return;
        }
        LogServer.debug(TAG, "addLocalStream");
        // Unlike addTracks, these tracks are added with no stream ids, and a null ms would throw
        // here because it is not checked.
        for (AudioTrack at : ms.audioTracks) {
            pc.addTrack(at);
        }
        for (VideoTrack vt : ms.videoTracks) {
            pc.addTrack(vt);
        }
    }

    //远程设置答案
    public void setRemoteDescription(SessionDescription sdp) {
        if (pc == null) return;
        LogServer.debug(TAG, "setRemoteDescription userId:" + mUserId +
                "\t SessionDescription.Type = " + sdp.type + "\t SessionDescription.Description = " + sdp.description);
        // This is also the observer here, so success or failure lands in onSetSuccess or
        // onSetFailure, the same methods used for local descriptions.
        pc.setRemoteDescription(this, sdp);
    }

    //本地设置
    public void setLocalDescription(SessionDescription sdp) {
        LogServer.debug(TAG, "setLocalDescription");
        if (pc == null) {
            return;
        }
        pc.setLocalDescription(this, sdp);
    }

    /**
     * Renderers are released before pc is disposed. Clearing pc afterward makes later calls on
     * this Peer return early instead of touching a disposed connection.
     */
    public void close() {
        try {
            if (renderers != null) {
                for (SurfaceViewRenderer renderer : renderers.values()) {
                    renderer.release();
                }
                renderers.clear();
            }
            if (shareRenderers != null) {
                for (SurfaceViewRenderer renderer : shareRenderers.values()) {
                    renderer.release();
                }
                shareRenderers.clear();

            }
            if (pc != null) {
                try {
                    // 关闭连接
                    pc.dispose();
                } catch (Exception e) {
                    LogServer.error(TAG, "close: " + e);
                }
                pc = null;
            }
        } catch (Exception e) {
            // The stack trace text is built and then discarded, so an exception caught here leaves
            // nothing in the log.
            ExceptionsKt.stackTraceToString(e);
        }
    }

    // 注册监视收集Ice候选
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        LogServer.debug(TAG, "onIceCandidate:");
        // Each locally gathered candidate goes to the signaling side at once, tagged with this
        // peer's user id.
        mEvent.onSendIceCandidate(mUserId, candidate);
    }

    // 注册远程数据流请求事件
    @Override
    public synchronized void onAddStream(final MediaStream stream) {
        LogServer.debug(TAG, "onAddStream:" + stream);

        // Example: if userShareIdMap maps this user to "s1", a stream with id "s1" becomes
        // shareStream as SHARE. Any other id, or no entry for the user, makes it remoteStream as
        // VOIP, replacing the earlier reference.
        String shareId = RTCManager.userShareIdMap.get(mUserId);
        MediaStreamWrapper.Type type;
        if (shareId != null && stream.getId().equals(shareId)) {
            shareStream = stream;
            type = MediaStreamWrapper.Type.SHARE;
        } else {
            remoteStream = stream;
            type = MediaStreamWrapper.Type.VOIP;
        }
        if (mEvent != null) {
            mEvent.onRemoteStream(mUserId, new MediaStreamWrapper(stream, type));
        }
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {

        LogServer.debug(TAG, "onTrack:" + transceiver.getMediaType());

    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        LogServer.debug(TAG, "onAddTrack:" + mediaStreams.length);
        // The observer's first-packet callback is empty, so registering it has no effect beyond
        // replacing any earlier observer.
        receiver.SetObserver(new RtpReceiver.Observer() {
            @Override
            public void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType) {
            }
        });

    }

    //注册远程数据流删除事件
    @Override
    public void onRemoveStream(final MediaStream stream) {
        LogServer.debug(TAG, "onRemoveStream:");
        // The user's share id is removed from the shared map on every stream removal, even when
        // the removed stream is the VOIP one.
        String shareId = RTCManager.userShareIdMap.remove(mUserId);
        MediaStreamWrapper.Type type = MediaStreamWrapper.Type.VOIP;
        if (shareId != null && stream.getId().equals(shareId)) {
            type = MediaStreamWrapper.Type.SHARE;
            // Only share renderers are released here; VOIP renderers stay in renderers until
            // close.
            for (SurfaceViewRenderer renderer : shareRenderers.values()) {
                renderer.release();
            }
            shareRenderers.clear();
        }
        if (mEvent != null) {
            mEvent.onRemoveStream(mUserId, new MediaStreamWrapper(stream, type));
        }
    }

    @Override
    public void onSetSuccess() {
        LogServer.debug(TAG, "sdp连接成功   ");
    }

    @Override
    public void onSetFailure(String arg0) {
    }

    // 创建本地会话建立
    @Override
    public void onCreateSuccess(SessionDescription origSdp) {
        LogServer.debug(TAG, "sdp创建成功       " + origSdp.type);
        // The description just created is applied locally before it is sent, so the local side has
        // committed to it when the far side receives it.
        setLocalDescription(origSdp);
        if (isOffer) {
            mEvent.onSendOffer(mUserId, origSdp);
        } else {
            mEvent.onSendAnswer(mUserId, origSdp);
        }
    }

    @Override
    public void onCreateFailure(String arg0) {
        // Reads pc.signalingState() with no null check, unlike the other methods.
        LogServer.debug(TAG, " SdpObserver onCreateFailure:" + arg0 + "\t userId" + mUserId + "\t signalingState: " + pc.signalingState());
    }

    @Override
    public void onIceCandidateError(IceCandidateErrorEvent event) {
        LogServer.debug(TAG, JSON.toJSONString(event, true));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        LogServer.debug(TAG, "onIceCandidatesRemoved:");
    }

    /**
     * 信令状态改变
     */
    @Override
    public void onSignalingChange(PeerConnection.SignalingState iceConnectionState) {
        LogServer.debug(TAG, "onSignalingChange: " + iceConnectionState + "\t userId: " + mUserId);
    }

    // 连接状态改变
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        LogServer.debug(TAG, "onIceConnectionChange: " + iceConnectionState + "\t userId:" + mUserId);
        // Only DISCONNECTED and FAILED report a drop. Only CONNECTED and COMPLETED are reported
        // through onReconnected; other states such as NEW, CHECKING or CLOSED report nothing.
        if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED ||
                iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            mEvent.onDisconnected(mUserId);
        } else if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED ||
                iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
            mEvent.onReconnected(mUserId);
        }
    }

    // 连接接收状态改变
    @Override
    public void onIceConnectionReceivingChange(boolean arg0) {
        LogServer.debug(TAG, "onIceConnectionReceivingChange:" + arg0);
    }

    // 收集Ice候选状态改变
    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState arg0) {
        LogServer.debug(TAG, "onIceGatheringChange:" + arg0.toString());
    }

    // 建立或断开数据通道
    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    // RTCPeerConnection重新协商需要
    @Override
    public void onRenegotiationNeeded() {
    }

    /**
     * Asks for per-track stats on the first remote video and audio track with empty callbacks,
     * then logs the connection's full stats map as JSON under the user id.
     */
    public Runnable runnable = () -> {
        if (remoteStream != null) {
            if (remoteStream.videoTracks.size() > 0) {
                pc.getStats(stats -> {
                }, remoteStream.videoTracks.get(0));
            }

            if (remoteStream.audioTracks.size() > 0) {

                pc.getStats(stats -> {
                }, remoteStream.audioTracks.get(0));

            }
        }

        pc.getStats(statsReport -> {
            Map<String, RTCStats> report = statsReport.getStatsMap();
            LogServer.debug(TAG, mUserId + ": getStatsMap: " + JSON.toJSONString(report));
        });
    };


    @Override
    public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {

    }

    // 创建视频画面
    public synchronized void createRender(EglBase mRootEglBase, Context context, View renderer, boolean isOverlay) {
        createRender(mRootEglBase, context, renderer, isOverlay, false);
    }

    public synchronized void createShareRender(EglBase mRootEglBase, Context context, View renderer, boolean isOverlay) {
        createRender(mRootEglBase, context, renderer, isOverlay, true);
    }

    /**
     * Builds a new SurfaceViewRenderer on the shared EGL context on every call and stores it under
     * the given View, replacing any earlier entry for that View in the map.
     */
    public synchronized void createRender(EglBase mRootEglBase, Context context, View renderer, boolean isOverlay, boolean share) {
        SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(context);
        surfaceViewRenderer.init(mRootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                LogServer.debug(TAG, "createRender onFirstFrameRendered");
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                LogServer.debug(TAG, "createRender onFrameResolutionChanged");
            }
        });
        surfaceViewRenderer.setZOrderMediaOverlay(isOverlay);

        // The proxy is given the renderer as its target, and the proxy, not the renderer, is
        // attached to the track as its sink.
        ProxyVideoSink proxyVideoSink = new ProxyVideoSink();
        proxyVideoSink.setTarget(surfaceViewRenderer);

        MediaStream ms;
        if (share) {
            ms = shareStream;
            // The share view fills the width, sits vertically centered against the right edge,
            // fits the frame without cropping and is not mirrored. The VOIP view fills and crops,
            // and is mirrored.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            surfaceViewRenderer.setLayoutParams(lp);
            surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            // 设置不要镜像
            surfaceViewRenderer.setMirror(false);
            shareRenderers.put(renderer, surfaceViewRenderer);
        } else {
            ms = remoteStream;
            surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            // 设置镜像
            surfaceViewRenderer.setMirror(true);
            renderers.put(renderer, surfaceViewRenderer);
        }

        // Only the first video track is attached. If the chosen stream has not arrived or has no
        // video, the renderer is stored but this call gives it no frames.
        if (ms != null && ms.videoTracks.size() > 0) {
            ms.videoTracks.get(0).addSink(proxyVideoSink);
        }
    }
}
