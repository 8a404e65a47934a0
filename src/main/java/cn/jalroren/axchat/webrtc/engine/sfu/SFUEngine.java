/*
 * Runs a conference call through an SFU live server: one send-only push connection publishes the
 * local tracks, and one PullPeer for each remote user receives theirs. doInitEngine must run
 * first: it creates the push connection with send-only transceivers and adds the local tracks.
 * joinRoom then publishes through startPushPeerConnection, a chain of createOffer,
 * setLocalDescription, a POST to /rtc/v1/publish/ and setRemoteDescription with the server's
 * answer, guarded by two flags. joinRoom also creates peers for remote users it does not yet have;
 * userIn replaces a user's peer, and leaveRoom and doRelease close peers. Remote streams come back
 * through onRemoteStream, and setupLocalPreview and setupRemoteVideo build renderers for views.
 */
package cn.jalroren.axchat.webrtc.engine.sfu;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.webrtc.EnumType;
import cn.jalroren.axchat.webrtc.engine.AbstractEngine;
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
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

public class SFUEngine extends AbstractEngine implements CallBack {
	public static final String TAG = "SFUEngine";


	//存放各远端用户的PullPeer，键为用户id
	private final       Map<String, PullPeer>           peers  = new ConcurrentHashMap<>();
	private             PeerConnection pushPeerConnection;
	/**
	 * Becomes true only once the server's answer is set on the push connection, after which
	 * startPushPeerConnection does nothing; doRelease resets it.
	 */
	private volatile    boolean                          isInitPushPeerConnection = false;
	/**
	 * Becomes true on the first successful local description, so the publish request goes out at
	 * most once until doRelease resets it.
	 */
	private volatile    boolean                          isFirstSetOffer = false;


	public SFUEngine(String type, Context mContext) {
		super(type, mContext);
	}

	/**
	 * Static accessors let the nested anonymous observers read and write this engine's state.
	 */
	public static boolean getFirstSetOffer(SFUEngine clientSFU) {
		return clientSFU.isFirstSetOffer;
	}

	public static PeerConnection getPushPeerConnection(SFUEngine clientSFU) {
		return clientSFU.pushPeerConnection;
	}

	public static void setFirstSetOffer(SFUEngine clientSFU, boolean first) {
		clientSFU.isFirstSetOffer = first;
	}

	public static void setInitPushPeerConnection(SFUEngine clientSFU, boolean first) {
		clientSFU.isInitPushPeerConnection = first;
	}

	private void startPushPeerConnection(String streamKey) {
		String liveServer = ImConstants.INSTANCE.getLiveServer();
		// Returns early if publishing already finished, or if doInitEngine has not run or failed
		// and left the connection null.
		if (isInitPushPeerConnection || pushPeerConnection == null){
			return;
		}

		pushPeerConnection.createOffer(new SdpObserver() {
			@Override
			public void onCreateSuccess(SessionDescription sessionDescription) {

				// The created offer is set as the local description through a new OFFER
				// description with the same SDP text.
				getPushPeerConnection(SFUEngine.this).setLocalDescription(new SdpObserver() {
					@Override
					public void onCreateSuccess(SessionDescription sessionDescription) {

					}

					@Override
					public void onSetSuccess() {
						// Guards against sending the publish request twice for one push
						// connection.
						if (getFirstSetOffer(SFUEngine.this)) {
							return;
						}
						setFirstSetOffer(SFUEngine.this, true);

						JSONObject jsonObject = new JSONObject();
						// sessionDescription here is the offer from the outer onCreateSuccess.
						// With conference "c1" and own user id 7, the stream URL ends "/c1/7".
						jsonObject.put("streamurl", "webrtc://" + liveServer + "/" + streamKey + "/" + UserConstants.USER_INFO.getId());
						jsonObject.put("api", "https://" + liveServer + "/rtc/v1/publish/");
						jsonObject.put("sdp", sessionDescription.description);
						jsonObject.put("tid", "dafsdfad");
						jsonObject.put("clientip", null);

						HttpRequest.request(
								"https://" + liveServer + "/rtc/v1/publish/",
								"POST",
								"application/json",
								jsonObject.toJSONString(),
								new ResponseCallback<JSONObject>() {
									@Override
									public void onSuccess(JSONObject data) {
										String resultStr = data.toJSONString();
										String sdp = data.getString("sdp");
										// If the reply has no "sdp" field,
										// isInitPushPeerConnection stays false, but because
										// isFirstSetOffer is already true, later attempts send no
										// request until doRelease resets both flags.
										if(sdp != null){
											getPushPeerConnection(SFUEngine.this).setRemoteDescription(new SdpObserver() {
												@Override
												public void onCreateSuccess(SessionDescription sessionDescription) {
													StringBuilder tag = new StringBuilder("Create成功:").append(sessionDescription);
												}

												@Override
												public void onSetSuccess() {
													// Only this success marks publishing as done, so
													// startPushPeerConnection becomes a no-op.
													setInitPushPeerConnection(SFUEngine.this, true);

												}

												@Override
												public void onCreateFailure(String s) {
													StringBuilder tag = new StringBuilder("Create失败:").append(s);
												}

												@Override
												public void onSetFailure(String s) {
													StringBuilder tag = new StringBuilder("set失败:").append(s);
												}
											}, new SessionDescription(SessionDescription.Type.ANSWER, sdp));
										}

									}

									@Override
									public void onFail(DDOkHttpException e) {
										LogServer.error(TAG, e.getMessage());
									}
								}
						);
					}

					@Override
					public void onCreateFailure(String s) {

					}

					@Override
					public void onSetFailure(String s) {

					}
				}, new SessionDescription(SessionDescription.Type.OFFER, sessionDescription.description));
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
		}, new MediaConstraints());
	}

	public void addTracks(MediaStreamTrack... mediaStreamTracks) {
		// Does nothing before doInitEngine creates the push connection; null tracks are skipped.
		if (pushPeerConnection == null) {
			return;
		}
		LogServer.debug(TAG, "addVideoTrack");
		for (int i = 0; i < mediaStreamTracks.length; i++) {
			MediaStreamTrack mediaStreamTrack = mediaStreamTracks[i];
			if (mediaStreamTrack != null) {
				pushPeerConnection.addTrack(mediaStreamTrack, Collections.singletonList("ARDAMS"));
			}
		}
	}


	@Override
	public void onRemoteStream(String userId, MediaStream stream) {
		// Only the user id is passed on; the caller then gets a view for that user through
		// setupRemoteVideo.
		mCallback.onRemoteStream(userId);
	}


	@Override
	public void doInitEngine() {
		//ice服务器集合
		final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
		//配置
		PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
		// Unified Plan semantics are what the addTransceiver calls below use.
		rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
		//创建推流连接
		pushPeerConnection = factory.createPeerConnection(rtcConfiguration, new PeerConnection.Observer() {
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
		});
		// On failure a toast is shown and setup stops; the connection stays null, so addTracks and
		// startPushPeerConnection return early.
		if(pushPeerConnection == null){
			ToastManager.enqueue("SFUEngin初始化失败");
			return;
		}
		// Send-only transceivers make the publish offer send local video and audio only.
		pushPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY));
		pushPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY));
		addTracks(localAudioTrack,localVideoTrack);
	}

	@Override
	public void doRelease() {
		// Resetting both flags lets the next doInitEngine and joinRoom publish again from the
		// start.
		isInitPushPeerConnection = false;
		isFirstSetOffer = false;
		if (pushPeerConnection != null){
			this.pushPeerConnection.close();
			this.pushPeerConnection.dispose();
		}
		// Nulled so startPushPeerConnection and addTracks return early until doInitEngine runs
		// again.
		pushPeerConnection = null;

		// Every remote peer is closed before the map is cleared.
		for (PullPeer peer : peers.values()) {
			peer.close();
		}
		peers.clear();
	}

	@Override
	public void disconnected(String userId, EnumType.CallEndReason callEndReason) {
	}

	@Override
	public void receiveAnswer(String userId, String sdp) {
	}

	@Override
	public void receiveOffer(String userId, String description) {
	}

	@Override
	public void joinRoom(List<String> remoteUserId) {
		joinRoom(remoteUserId, false);
	}

	@Override
	public void leaveRoom(String remoteUserId) {
		// Removing first means an unknown user id does nothing.
		PullPeer client = peers.remove(remoteUserId);
		if (client != null) {
			client.close();
		}
	}

	@Override
	public void receiveIceCandidate(String userId, String id, int label, String candidate) {
	}

	@Override
	public boolean isNeedReleaseFactory() {
		return false;
	}

	@Override
	public void setConferenceId(String conferenceId) {
		super.setConferenceId(conferenceId);
	}

	@Override
	public View setupLocalPreview(View localVideoView, boolean overlayPreview) {
		LogServer.debug(TAG, "获取本地视频预览");

		// Without a root EGL context no renderer can be initialized, so null is returned.
		if (mRootEglBase == null){
			return null;
		}
		// A view that already has a renderer gets it back, so the local track is not given a
		// second sink for the same view.
		SurfaceViewRenderer localRender = localRenderers.get(localVideoView);
		if(localRender != null){
			return localRender;
		}else {
			// 创建VideoRenderer
			localRender = new SurfaceViewRenderer(mContext);
			localRender.init(mRootEglBase.getEglBaseContext(), null);
			localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);//以视频缩放比例显示且全屏显示
			localRender.setMirror(true);//镜像显示
			localRender.setZOrderMediaOverlay(overlayPreview);// true-在其他UI之上  false-在其他UI之下
			//创建渲染管理器
			ProxyVideoSink videoSink = new ProxyVideoSink();
			videoSink.setTarget(localRender);
			//将本地视频轨道输出到sink
			if (localVideoTrack != null){
				localVideoTrack.addSink(videoSink);//本地视频，采集来的视频渲染
			}

			localRenderers.put(localVideoView, localRender);
			return localRender;
		}
	}

	@Override
	public View setupRemoteVideo(String userId, View remoteView, boolean isOverlay) {
		// A screen-share id such as "42_screen" becomes "42" with isShare true, so it is served by
		// the same PullPeer as the user's camera.
		boolean isShare = userId.contains("_screen");
		if (isShare){
			userId = userId.replace("_screen","");
		}
		try {
			// Also catches an id that was only "_screen", which is empty after stripping.
			if (TextUtils.isEmpty(userId)){
				LogServer.error(TAG, "setupRemoteVideo userId is null ");
				return null;
			}
			PullPeer client = peers.get(userId);
			if (client == null){
				return null;
			}
			Map<View, SurfaceViewRenderer> renderers = client.renderers;
			SurfaceViewRenderer videoViewRender = renderers.get(remoteView);
			
			// An old renderer for this view is removed and released before createRender makes a
			// new one for it.
			if (null != videoViewRender){
				videoViewRender = renderers.remove(remoteView);
				if (videoViewRender != null){
					videoViewRender.release();
				}
				videoViewRender = null;
			}
			client.createRender(mRootEglBase, mContext, remoteView, isOverlay, isShare);
			// Returns the renderer createRender just stored under remoteView.
			videoViewRender = client.renderers.get(remoteView);
			return videoViewRender;
		} catch (Exception e) {
			// Any exception makes the method return null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void userIn(String remoteUserId) {
		// An existing peer for this user is closed and replaced, so a returning user always gets a
		// fresh connection and offer.
		PullPeer client = peers.get(remoteUserId);
		if (client != null){
			client.close();
			client = null;
		}

		//创建一个Peer
		client = new PullPeer(factory, conferenceId, remoteUserId, this);
		client.addTracks(localAudioTrack, localVideoTrack);
		peers.put(remoteUserId, client);
		// The peer is stored before its offer is made, so it can be found while the offer exchange
		// is still running.
		client.createOffer();
	}

	@Override
	public void userReject(String remoteUserId,EnumType.CallEndReason type) {
		// mCallback may be null, and then the rejection is not reported.
		if (mCallback != null){
			mCallback.reject(remoteUserId,type);
		}
	}


	@Override
	public void joinRoom(List<String> remoteUserIds, boolean isMe) {
		// Publishing starts even when isMe is true; only peer creation and the success callback
		// depend on it.
		startPushPeerConnection(this.conferenceId);
		//为列表中每一名尚无连接的用户创建PullPeer并发起offer
		if (!isMe) {
			for (String userId : remoteUserIds) {
				PullPeer client = peers.get(userId);
				// Users who already have a peer keep it; only missing users get a new PullPeer and
				// offer.
				if (client == null) {
					//创建一个Peer
					client = new PullPeer(factory, conferenceId, userId, this);
					client.addTracks(localAudioTrack, localVideoTrack);
					client.createOffer();
					peers.put(userId, client);
				}
			}
		}

		// joinRoomSuccess is reported only when isMe is false.
		if (mCallback != null && !isMe) {
			mCallback.joinRoomSuccess();
		}

		// Audio routing: plugged headphones win; otherwise a type ending in "audio" calls
		// toggleSpeaker(false), and any other type puts the AudioManager in communication mode.
		if (isHeadphonesPlugged()) {
			toggleHeadset(true);
		} else if (type.endsWith("audio")) {
			toggleSpeaker(false);
		} else {
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		}

	}
}
