/*
 * Keeps a receive-only WebRTC connection that pulls one remote user's audio and video from the
 * live server. The constructor creates a Unified Plan connection with no ICE servers and
 * receive-only video and audio transceivers, and registers this object as both the SDP and the
 * connection observer. createOffer starts the exchange: onCreateSuccess sets the offer as the
 * local description, POSTs it as JSON to the server's /rtc/v1/play/ endpoint, and applies the
 * "sdp" field of the reply as the remote answer. Remote media reaches onAddStream, which stores
 * the stream and passes it to the CallBack. createRender attaches the stream's video to per-view
 * renderers, and close releases those renderers and disposes the connection.
 */
package cn.jalroren.axchat.webrtc.engine.sfu;

import android.content.Context;
import android.view.View;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.webrtc.render.ProxyVideoSink;

import com.alibaba.fastjson.JSONObject;

import torrirex.HttpRequest;
import torrirex.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

public class PullPeer implements SdpObserver, PeerConnection.Observer {
	private static final String TAG = "PullPeer";
	//拉流连接
	private final PeerConnection                            pullPeerConnection;
	/**
	 * Maps each host View to the renderer built for it; SFUEngine.setupRemoteVideo reads and
	 * replaces entries, and close releases and clears them all.
	 */
	public        Map<View, SurfaceViewRenderer>         renderers = new ConcurrentHashMap<>();

	//对方的视频流
	private MediaStream                           mediaStream;

	/**
	 * Holds only the sink from the latest createRender call; each call replaces it.
	 */
	private ProxyVideoSink                        sink;
	/**
	 * Set from the HTTP success callback once the answer is applied, and read by createOffer to
	 * stop repeat offers.
	 */
	private       volatile     boolean                          isCreateOffer = false;
	private final              String                           userId;
	private final              String                           conferenceId;
	private final              CallBack                         callBack;

	public PullPeer(PeerConnectionFactory factory, String conferenceId, String userId, CallBack callBack) {
		this.userId = userId;
		this.conferenceId = conferenceId;
		this.callBack = callBack;
		//ice服务器集合
		final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
		//配置
		PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
		// Unified Plan semantics are what the addTransceiver calls below use.
		rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
		pullPeerConnection = factory.createPeerConnection(rtcConfiguration, this);
		// Receive-only transceivers make the offer ask the server only to send video and audio to
		// this client.
		pullPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
		pullPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
	}

	/**
	 * Static accessors let the anonymous HTTP callback in onCreateSuccess reach the connection and
	 * the flag.
	 */
	public static PeerConnection getPeerConnection(PullPeer client) {
		return client.pullPeerConnection;
	}

	public static void setCreateOffer(PullPeer client, boolean createOffer) {
		client.isCreateOffer = createOffer;
	}

	public void addTracks(final MediaStreamTrack... tracks) {
		if (pullPeerConnection == null) {
			return;
		}
		LogServer.debug(TAG, "addVideoTrack");
		for (final MediaStreamTrack track : tracks) {
			// Null tracks are skipped, so a caller can pass a local track that does not exist yet.
			if (track != null) {
				pullPeerConnection.addTrack(track, Collections.singletonList("ARDAMS"));
			}
		}
	}

	/**
	 * 关闭资源
	 */
	public void close() {
		Thread thread = Thread.currentThread();
		String name = thread.getName();
		StringBuilder tmp = new StringBuilder("关闭时，线程：").append(name);
		try {
			// Renderers are released before the connection is closed, and the map is emptied so
			// later lookups find nothing.
			if (this.renderers != null){
				for (SurfaceViewRenderer value : this.renderers.values()) {
					value.release();
				}
				this.renderers.clear();
			}
			if (pullPeerConnection != null) {
				try {
					// close comes before dispose; an exception from either is logged, and the
					// outer catch covers failures while releasing renderers.
					this.pullPeerConnection.close();
					this.pullPeerConnection.dispose();
				} catch (Exception e) {
					LogServer.error(TAG, "close: " + e);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createOffer() {
		// Once an answer has been applied, further calls return without making a new offer.
		if (isCreateOffer) {
			return;
		}

		// Because this object is the SdpObserver, the finished offer arrives in onCreateSuccess.
		pullPeerConnection.createOffer(this, new MediaConstraints());
	}

	public synchronized void createRender(EglBase mRootEglBase, Context mContext, View videoView, boolean isOverlay) {
		createRender(mRootEglBase, mContext, videoView, isOverlay, false);
	}

	@Override
	public void onCreateSuccess(SessionDescription sessionDescription) {
		// The play request is sent straight after this call, without waiting for onSetSuccess.
		pullPeerConnection.setLocalDescription(this, sessionDescription);


		JSONObject jsonObject = new JSONObject();
		// The stream URL ends with conference id then user id, so conference "c1" and user "u2"
		// give a path ending "/c1/u2".
		jsonObject.put("streamurl", "webrtc://"+ ImConstants.INSTANCE.getLiveServer() +"/"+conferenceId+"/"+userId);
		jsonObject.put("api", "https://"+ ImConstants.INSTANCE.getLiveServer() +"/rtc/v1/play/");
		jsonObject.put("sdp", sessionDescription.description);
		jsonObject.put("tid", "dafdfasd");
		jsonObject.put("clientip", null);

		HttpRequest.request(
				"https://" + ImConstants.INSTANCE.getLiveServer() + "/rtc/v1/play/",
				"POST",
				"application/json",
				jsonObject.toJSONString(),
				new ResponseCallback<JSONObject>() {
					@Override
					public void onFail(DDOkHttpException e) {
						LogServer.error(TAG, e.getMessage());
					}

					@Override
					public void onSuccess(JSONObject data) {
						// If the reply has no "sdp" field, nothing is applied and isCreateOffer
						// stays false, so a later createOffer can try again.
						String sdp = data.getString("sdp");
						if(sdp != null){
							getPeerConnection(PullPeer.this).setRemoteDescription(PullPeer.this, new SessionDescription(SessionDescription.Type.ANSWER, sdp));
							// The flag is set once setRemoteDescription has been called, not when
							// it succeeds.
							setCreateOffer(PullPeer.this, true);
						}

					}
				}

		);
	}

	@Override
	public void onSetSuccess() {
	}

	@Override
	public void onCreateFailure(String s) {
	}

	@Override
	public void onSetFailure(String s) {
	}

	@Override
	public void onSignalingChange(PeerConnection.SignalingState signalingState) {

	}

	@Override
	public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

	}

	@Override
	public void onIceConnectionReceivingChange(boolean b) {

	}

	@Override
	public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

	}

	@Override
	public void onIceCandidate(IceCandidate iceCandidate) {

	}

	@Override
	public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

	}

	@Override
	public void onAddStream(MediaStream mediaStream) {
		this.mediaStream = mediaStream;
		// The stream is stored first, so a createRender called from the callback can already
		// attach its video.
		this.callBack.onRemoteStream(userId, mediaStream);
	}

	@Override
	public void onRemoveStream(MediaStream mediaStream) {

	}

	@Override
	public void onDataChannel(DataChannel dataChannel) {

	}

	@Override
	public void onRenegotiationNeeded() {
	}

	@Override
	public void onTrack(RtpTransceiver transceiver) {
		StringBuilder tag = new StringBuilder("onTrack:").append(transceiver.getMediaType());
	}

	/*
	 * @param mRootEglBase EGL上下文
	 * @param mContext     调用的上下文
	 * @param videoView    视频显示控件
	 * @param isOverlay    true-在其他UI之上  false-在其他UI之下
	 */
	public synchronized void createRender(EglBase mRootEglBase, Context mContext, View videoView, boolean isOverlay, boolean isShare) {

		// 1.创建VideoRenderer
		SurfaceViewRenderer videoRender = new SurfaceViewRenderer(mContext);
		// The renderer is initialized on the shared root EGL context passed in by the caller.
		videoRender.init(mRootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
			@Override
			public void onFirstFrameRendered() {
				LogServer.debug(TAG, "createRender onFirstFrameRendered");
			}

			@Override
			public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
				LogServer.debug(TAG, "createRender onFrameResolutionChanged");
			}
		});
		// true-在其他UI之上  false-在其他UI之下
		videoRender.setZOrderMediaOverlay(isOverlay);

		//2.创建渲染管理器
		sink = new ProxyVideoSink();
		// The sink is pointed at the new renderer; the remote video track feeds the sink.
		sink.setTarget(videoRender);

		videoRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);//以视频缩放比例显示且全屏显示
		videoRender.setMirror(true);//镜像显示

		//3.保存renders对象
		renderers.put(videoView, videoRender);
		//4.已有远端流时，将首个视频轨道输出到sink
		if (mediaStream != null && mediaStream.videoTracks.size() > 0) {
			// Only the first video track of the remote stream is rendered.
			mediaStream.videoTracks.get(0).addSink(sink);
		}
	}
}
