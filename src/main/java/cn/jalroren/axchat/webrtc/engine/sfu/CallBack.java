package cn.jalroren.axchat.webrtc.engine.sfu;

import org.webrtc.MediaStream;

/**
 * WebRtc通话相关监听回调函数
 */
public interface CallBack {
	/**
	 * 远端音视频流回调（当我的PullPeer接收到远端流的时候）
	 */
	void onRemoteStream(String userId, MediaStream stream);

}
