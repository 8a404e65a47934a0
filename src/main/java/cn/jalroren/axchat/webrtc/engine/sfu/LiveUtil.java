/*
 * Builds one process-wide WebRTC PeerConnectionFactory and a root EGL context, and keeps a
 * registry of PullPeer objects keyed by conference id and user id. The static block runs when the
 * class is first used: it initializes WebRTC with the application context, then combines video
 * encoder and decoder factories that share the root EGL context with a Java audio device module.
 * createPullPeer builds a peer on that shared factory and registers it, getPullPeer looks it up,
 * and destroyPullPeer and destroyAll close peers and drop them from the map.
 */
package cn.jalroren.axchat.webrtc.engine.sfu;

import cn.jalroren.axchat.app.App;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

public class LiveUtil {

    //拉流连接，键为 conferenceId-userId
    static Map<String, PullPeer> pullPeerList = new ConcurrentHashMap<>();

    //EGL上下文
    public static final EglBase mRootEglBase = EglBase.create();
    //PC工厂
    public static final PeerConnectionFactory  peerConnectionFactory;

    static {
        // PeerConnectionFactory.initialize must run before the builder below creates the factory,
        // which is why it comes first in the static block.
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(App.getInstance())
                .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        //创建video编码器
        final DefaultVideoEncoderFactory defaultVideoEncoderFactory =
                new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(),
                        true, true);
        //创建video解码器
        final DefaultVideoDecoderFactory defaultVideoDecoderFactory =
                new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());
        //创建一个java用的音频设备模块
        final JavaAudioDeviceModule audioDeviceModule = JavaAudioDeviceModule
                .builder(App.getInstance())
                .createAudioDeviceModule();
        //创建工厂用的options
        PeerConnectionFactory.Options options =  new PeerConnectionFactory.Options();
        // Built once per process; createConnectionFactory returns this same instance to every
        // caller.
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory();
    }

    /**
     * 获取PC工厂
     */
    public static PeerConnectionFactory createConnectionFactory() {
        return peerConnectionFactory;
    }

    /**
     * 创建PullPeer并保存
     */
    public static PullPeer createPullPeer(String conferenceId, String userId, CallBack callBack) {
        PullPeer pullPeer = new PullPeer(createConnectionFactory(), conferenceId, userId, callBack);
        // A second call with the same ids overwrites the entry, and the earlier PullPeer is not
        // closed here.
        pullPeerList.put(conferenceId + "-" + userId, pullPeer);
        return pullPeer;
    }

    /**
     * 销毁所有连接
     */
    public static void destroyAll() {
        // Each peer is closed before the map is cleared, so no connection or renderer is left open
        // once its entry is gone.
        pullPeerList.forEach((streamUrl, pc) -> {
            pc.close();
        });
        pullPeerList.clear();
    }

    /**
     * 销毁连接
     */
    public static void destroyPullPeer(String conferenceId, String userId) {
        // remove returns null for an unknown pair, so destroying a missing peer does nothing.
        PullPeer pullPeer = pullPeerList.remove(conferenceId+"-"+userId);
        if (pullPeer != null) {
            pullPeer.close();
        }
    }

    /**
     * 尝试获取连接
     */
    public static PullPeer getPullPeer(String conferenceId, String userId) {
        // Returns null when no peer was registered under this conference and user pair.
        return pullPeerList.get(conferenceId + "-" +userId);
    }
}
