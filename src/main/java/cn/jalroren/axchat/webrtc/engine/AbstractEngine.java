/*
 * Builds the WebRTC peer-connection factory and the local audio and video tracks for a call, and
 * controls capture, camera switching and audio routing; subclasses add the room logic through
 * doRelease, doInitEngine and the remaining IEngine methods. init creates the shared EGL root,
 * then the factory, then the local stream, then runs the doInitEngine hook. Video comes from a
 * screen capturer or a camera capturer, and the type suffix decides whether capture starts at
 * once. Capturer, surface helper, sources and tracks are shared fields that closeVideo, openVideo,
 * transferScreenCapture and the release chain read and replace. release runs its teardown on a
 * single-thread executor.
 */
package cn.jalroren.axchat.webrtc.engine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.view.View;

import cn.jalroren.axchat.logger.LogServer;

import kotlin.ExceptionsKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * IEngine 的默认实现类
 */
public abstract class AbstractEngine implements IEngine {
    private static final String TAG = "AbstractEngine";
    /**
     * Static, so one value is shared by every engine; while it is true, release leaves the factory
     * undisposed.
     */
    public static  boolean isComeFloat = false;
    /**
     * getVideoTrack and openVideo both start capture with this format: 640 by 480 at 20 frames per
     * second.
     */
    private static final int VIDEO_RESOLUTION_WIDTH = 640;
    private static final int VIDEO_RESOLUTION_HEIGHT = 480;
    private static final int FPS = 20;

    protected EglBase mRootEglBase;
    protected PeerConnectionFactory factory;
    protected VideoTrack localVideoTrack;
    protected AudioTrack localAudioTrack;
    protected AudioSource audioSource;
    protected VideoSource videoSource;
    /**
     * This class only releases and clears these renderers, in releaseLocalRender.
     */
    protected final Map<View, SurfaceViewRenderer> localRenderers = new ConcurrentHashMap<>();
    protected SurfaceTextureHelper surfaceTextureHelper;
    protected VideoCapturer captureAndroid;
    protected AudioManager audioManager;
    /**
     * When true, createVideoCapture builds a screen capturer instead of a camera one;
     * transferScreenCapture sets it.
     */
    protected boolean screenCaptureEnabled = false;
    /**
     * Holds the last toggleSpeaker choice so toggleHeadset(false) can apply it again.
     */
    protected boolean isSpeakerOn = true;
    /**
     * Set while a camera switch is in flight so that further switchCamera calls return at once;
     * the switch handler clears it on success or error.
     */
    protected boolean isSwitch=false;
    /**
     * Its suffix is checked: ending in "video" starts capture when the track is built, and ending
     * in "audio" makes toggleHeadset(false) restore the speaker setting.
     */
    protected String type;
    protected Context mContext;
    protected EngineCallback mCallback;
    protected String conferenceId;
    /**
     * One worker thread, so release tasks run off the caller's thread, one at a time, in the order
     * they were submitted.
     */
    protected Executor executor = new ScheduledThreadPoolExecutor(1);

    /** 录屏权限处理结果 code */
    public static int mediaProjectionPermissionResultCode;
    /** 录屏权限处理结果 data */
    public static Intent mediaProjectionPermissionResultData;

    public AbstractEngine(String type,Context context) {
        this.type = type;
        this.mContext = context;
        audioManager = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
    }

    @Override
    public void init(EngineCallback callback) {
        // Order matters: the factory's codec factories and the capture surface helper both need
        // the EGL context, and createLocalStream needs the factory.
        mRootEglBase = EglBase.create();
        factory = createConnectionFactory();
        createLocalStream();
        doInitEngine();
        // The callback is stored only after doInitEngine returns, so that hook sees mCallback as
        // it was before this call.
        mCallback = callback;
    }

    /**
     * Echo cancellation and noise suppression are required on; automatic gain control and the
     * high-pass filter are required off.
     */
    private MediaConstraints createAudioConstraints() {
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
        return audioConstraints;
    }

    /**
     * Two passes over the device names: first front-facing cameras, then the rest; the first
     * capturer that is not null wins, and null comes back when there are no devices or every
     * create fails.
     */
    private VideoCapturer createCameraCapture(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private VideoCapturer createScreenCapturer() {
        // Screen capture needs the permission result stored in the static fields beforehand; any
        // result code other than RESULT_OK yields no capturer.
        if (AbstractEngine.mediaProjectionPermissionResultCode != Activity.RESULT_OK) {
            return null;
        }
        return new ScreenCapturerAndroid(AbstractEngine.mediaProjectionPermissionResultData, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // Stopping the projection is only logged; the capturer and track are left as they
                // are.
                LogServer.error(TAG, "User revoked permission to capture the screen.");
            }
        });
    }

    private VideoCapturer createVideoCapture() {
        VideoCapturer videoCapturer;
        // Priority: screen capture when enabled, else Camera2 if the device supports it, else
        // Camera1.
        if (screenCaptureEnabled) {
            videoCapturer = createScreenCapturer();
        } else if (Camera2Enumerator.isSupported(mContext)) {
            videoCapturer = createCameraCapture(new Camera2Enumerator(mContext));
        } else {
            videoCapturer = createCameraCapture(new Camera1Enumerator(true));
        }
        return videoCapturer;
    }

    /**
     * Returns null, with no capturer, helper or source kept, when createVideoCapture returns no
     * capturer.
     */
    private VideoTrack getVideoTrack() {
        // The new capturer replaces the field without disposing any earlier one, so callers
        // release the old one first.
        captureAndroid = createVideoCapture();
        if (captureAndroid == null) {
            surfaceTextureHelper = null;
            videoSource = null;
            return null;
        }

        // The helper shares the root EGL context, and the source is marked as a screencast when
        // the capturer is a screen capturer.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
        videoSource = factory.createVideoSource(captureAndroid.isScreencast());
        captureAndroid.initialize(surfaceTextureHelper, mContext, videoSource.getCapturerObserver());
        VideoTrack videoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // For other types the capturer is initialized but not started and the track is disabled;
        // openVideo later starts it.
        if (type.endsWith("video")) {
            /*设置摄像头输出格式：宽、高、帧率*/
            captureAndroid.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS);
            videoTrack.setEnabled(true);
        } else {
            videoTrack.setEnabled(false);
        }

        return videoTrack;
    }

    public PeerConnectionFactory createConnectionFactory() {
        // Initializes the WebRTC library with the application context before any factory is built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext.getApplicationContext()).createInitializationOptions());
        final VideoEncoderFactory encoderFactory;
        final VideoDecoderFactory decoderFactory;

        // The two booleans turn on the Intel VP8 encoder and H.264 High profile in the default
        // hardware-backed encoder factory.
        encoderFactory = new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(), true, true);
        decoderFactory = new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());

        final AudioDeviceModule adm = JavaAudioDeviceModule.builder(mContext).createAudioDeviceModule();
        final PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        return PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
    }

    public void createLocalStream() {
        // The audio track is always created, while localVideoTrack stays null when no capturer can
        // be made.
        audioSource = factory.createAudioSource(createAudioConstraints());
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localVideoTrack = getVideoTrack();
    }

    private void releaseLocalStream() {
    }

    private void releaseVideoSource() {
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
    }

    private void releaseSurfaceTexture() {
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }

    /**
     * stopCapture can be interrupted; the finally block still disposes the capturer and clears the
     * field.
     */
    private void releaseCapture() {
        if (captureAndroid != null) {
            try {
                captureAndroid.stopCapture();
            } catch (InterruptedException e) {
                ExceptionsKt.stackTraceToString(e);
            } finally {
                captureAndroid.dispose();
                captureAndroid = null;
            }
        }
    }

    private void releaseAudioSource() {
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }


    /**
     * Each renderer is released, then the map emptied; a Throwable from one renderer skips the
     * rest and the clear.
     */
    private void releaseLocalRender() {
        try {
            for (SurfaceViewRenderer render : localRenderers.values()) {
                render.release();
            }
            localRenderers.clear();
        } catch (Throwable t) {
            ExceptionsKt.stackTraceToString(t);
        }
    }

    /**
     * Video is disposed before audio, so an exception from the video track leaves the audio track
     * in place.
     */
    private void releaseLocalTrack() {
        try {
            if (localVideoTrack != null) {
                localVideoTrack.dispose();
                localVideoTrack = null;
            }

            if (localAudioTrack != null) {
                localAudioTrack.dispose();
                localAudioTrack = null;
            }
        } catch (Exception e) {
            ExceptionsKt.stackTraceToString(e);
        }
    }

    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Only stops capture and disables the track; capturer, helper and source are kept so openVideo
     * can restart them.
     */
    @Override
    public void closeVideo() {
        LogServer.debug(TAG,"closeVideo 关闭视频");
        try {
            if (captureAndroid == null) {
                LogServer.debug(TAG,"captureAndroid 为空");
                return;
            }
            captureAndroid.stopCapture();
            if (localVideoTrack != null && localVideoTrack.enabled()) {
                LogServer.debug(TAG,"关闭_localVideoTrack");
                localVideoTrack.setEnabled(false);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            LogServer.error(TAG,"关闭视频发生错误",e);
        }
    }

    /**
     * Returns true when a track exists and setEnabled succeeds, and false when there is no track
     * or the call throws; muted true disables the track.
     */
    @Override
    public boolean muteAudio(boolean muted) {
        if (localAudioTrack != null) {
            try {
                localAudioTrack.setEnabled(!muted);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void openVideo() {
        LogServer.debug(TAG,"打开摄像头");
        // Returns early when no capturer exists; otherwise it re-enables the track and restarts
        // capture at the fixed format.
        if (captureAndroid == null) {
            return;
        }
        if (localVideoTrack != null) {
            localVideoTrack.setEnabled(true);
            LogServer.debug(TAG,"开启localVideoTrack");
        }

        if (captureAndroid != null) {
            captureAndroid.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS);
        }
    }

    @Override
    public synchronized void release() {
        // synchronized only covers submitting the task; the caller returns before anything is
        // freed.
        executor.execute(() -> {
            try {
                // Subclass teardown runs first, then the audio mode is reset and the local media
                // released, and the factory and EGL root go last.
                doRelease();
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                stopPreview();
                // The factory is disposed only when it exists, isComeFloat is false and
                // isNeedReleaseFactory returns true.
                if (factory != null && !isComeFloat && isNeedReleaseFactory()) {
                    factory.dispose();
                }
                if (mRootEglBase != null) {
                    mRootEglBase.release();
                }
            } catch (Throwable t) {
                LogServer.debug(TAG, ExceptionsKt.stackTraceToString(t));
            } finally {
                // Both fields are cleared even when disposal was skipped or a step threw.
                factory = null;
                mRootEglBase = null;
            }
        });
    }

    @Override
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public void stopPreview() {
        // Release order: audio source, capturer, surface helper, video source, then the tracks and
        // finally the local renderers.
        releaseAudioSource();
        releaseCapture();
        releaseSurfaceTexture();
        releaseVideoSource();
        releaseLocalStream();
        releaseLocalTrack();
        releaseLocalRender();
    }

    @Override
    public void switchCamera() {
        // Guard against overlapping switches; only a CameraVideoCapturer can switch, a screen
        // capturer just logs.
        if(isSwitch){
            return;
        }
        isSwitch=true;
        if (captureAndroid == null) {
            return;
        }
        if (captureAndroid instanceof CameraVideoCapturer) {
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) captureAndroid;
            try{
                cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        isSwitch=false;
                    }

                    @Override
                    public void onCameraSwitchError(String errorDescription) {
                        isSwitch=false;
                    }
                });
            }catch (Exception e){
                // A synchronous exception clears the flag here, since no handler callback would
                // arrive.
                isSwitch=false;
            }
        } else {
            LogServer.debug(TAG,"Will not switch camera, video caputurer is not a camera");
        }
    }

    /**
     * @return 是否插入耳机
     */
    public boolean isHeadphonesPlugged() {
        // Only wired headphones or wired headsets count; getDevices needs Android 6.0 or later.
        if (audioManager== null) {
            return false;
        }
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean toggleHeadset(boolean useHeadset) {
        // true selects communication mode with the speaker off; false re-applies the remembered
        // speaker choice, for audio types only; the result is false on every path.
        if (audioManager != null) {
            if (useHeadset) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            } else {
                if(type.endsWith("audio")) {
                    toggleSpeaker(isSpeakerOn);
                }
            }
        }

        return false;
    }

    @Override
    public boolean toggleSpeaker(boolean enable) {
        if (audioManager == null) {
            return false;
        }
        // The choice is stored before any audio change so toggleHeadset can reuse it.
        isSpeakerOn = enable;
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (enable) {
            // Speaker on raises the voice-call stream to its maximum; speaker off writes back the
            // current volume unchanged.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
            audioManager.setSpeakerphoneOn(false);
        }
        return true;
    }

    /**
     * 切换到屏幕共享
     */
    @Override
    public void transferScreenCapture() {
        /* 停止摄像头*/
        try {
            // Disposes the camera pipeline piece by piece, then getVideoTrack builds a new one;
            // screenCaptureEnabled is set only when a local video track existed, otherwise the
            // rebuild chooses a camera again.
            if (captureAndroid != null) {
                captureAndroid.stopCapture();
                captureAndroid.dispose();
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
            }
            if (videoSource != null) {
                videoSource.dispose();
            }
            if (localVideoTrack != null) {
                try {
                    localVideoTrack.dispose();
                } catch (Exception e) {
                    // ignored
                }
                screenCaptureEnabled = true;
            }

            // Becomes null when the screen permission result is not RESULT_OK, leaving no local
            // video track.
            localVideoTrack = getVideoTrack();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void stopRemoteVideo() {

    }

    /**
     * Subclass teardown; runs first, on the executor thread, inside release.
     */
    public abstract void doRelease();

    /**
     * 是否需要释放PeerConnectionFactory，默认true
     *
     * @return true 释放factory
     */
    public boolean isNeedReleaseFactory() {
        // Subclasses return false to keep the factory alive after release.
        return true;
    }

    /**
     * Hook run at the end of init, after the local stream exists.
     */
    public void doInitEngine() {

    }

    /**
     * IDs given to the local video and audio tracks; the constraint keys follow.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
}
