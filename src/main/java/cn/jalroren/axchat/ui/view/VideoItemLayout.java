/*
 * A call-grid tile for one conference participant that shows either a live video renderer or an
 * avatar with a mute badge, depending on the participant's flags in the current CallSession.
 * refreshStatus compares those flags with cached ones and toggles the tile only when something
 * changed. A click records the selected user and, through readMaxVideo, fills a shared large
 * container in the host screen with that user's video or a centred avatar. The static
 * currentUserId holds the id last shown in that container, so a tile refresh can rebuild the large
 * view when its user's video state flips.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.ViewUtil;
import cn.jalroren.axchat.webrtc.CallSession;
import cn.jalroren.axchat.webrtc.SkyEngineKit;
import cn.jalroren.axchat.webrtc.model.ConferenceUser;

import com.alibaba.fastjson.JSON;

import torrirex.AvatarUtils;
import torrirex.SizeUtils;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class VideoItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Starts as the local user's id and is overwritten with each user readMaxVideo shows; shared
     * by all tiles.
     */
    public static String currentUserId = UserConstants.USER_INFO.getId();
    private LinearLayout videoReader;
    private LinearLayout userItemView;
    private ImageView videoAvatar;
    private boolean isVideo = false;
    private boolean isAudio = false;
    private boolean isScreen = false;

    private FrameLayout maxVideoView;
    /**
     * Host screen view; the large container and message label are looked up in it rather than in
     * this tile.
     */
    private View view; // activity view
    private TextView msgLabel;
    private String userId;
    private CallSession currentSession;


    public VideoItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // 把容器 View 的 Context 设置到当前view中
    public VideoItemLayout(View view) {
        super(view.getContext());
        this.view = view;
        init();
    }

    // 将视图从原父容器中移出后添加到目标容器
    private void addSecureAddView(ViewGroup parent, View remoteView) {
        if (remoteView == null) {
            return;
        }
        // A view can have only one parent, so it is detached first; addView would throw otherwise.
        ViewGroup tmpView = (ViewGroup) remoteView.getParent();
        if (tmpView != null) {
            tmpView.removeView(remoteView);
        }
        parent.addView(remoteView);
    }

    private FrameLayout getHandoffView() {
       return getRootView().findViewById(R.id.max_video_view);
    }

    private void toggleAudio(boolean visibility) {
        // Inverted on purpose: false means the user is muted, so the mute badge is shown; true
        // hides it.
        if (!visibility) {
            final View painView = findViewById(R.id.mute);
            painView.setVisibility(View.VISIBLE);
            return;
        }else {
            final View painView = findViewById(R.id.mute);
            painView.setVisibility(View.GONE);
        }
    }

    // 是否显示用户头像信息页
    private void toggleVideo(boolean visibility) {
        // Video and avatar panes are mutually exclusive: false shows the avatar item, true shows
        // the video reader.
        if (!visibility) {
            videoReader.setVisibility(View.GONE);
            userItemView.setVisibility(View.VISIBLE);
        } else {
            videoReader.setVisibility(View.VISIBLE);
            userItemView.setVisibility(View.GONE);
        }
    }

    public void addSurfaceViewRenderer(SurfaceViewRenderer surfaceViewRenderer) {
        // Forces the video pane to a 106dp square before attaching the renderer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                SizeUtils.dipToPx(getContext(), 106.0F), SizeUtils.dipToPx(getContext(), 106.0F));
        videoReader.setLayoutParams(layoutParams);

        // The renderer may still be attached to another tile or the large view; it is detached
        // before being re-added here.
        ViewParent parent = surfaceViewRenderer.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(surfaceViewRenderer);
        }

        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        videoReader.addView(surfaceViewRenderer);
    }

    public void clear() {
        maxVideoView.removeAllViews();
    }

    public String getUserId() {
        return userId;
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_recycle_item, this, true);
        videoReader = findViewById(R.id.video_reader);
        userItemView = findViewById(R.id.user_item);
        videoAvatar = findViewById(R.id.video_avatar);
        // 把开启视频页面的大视图绑定
        if (view != null) {
            maxVideoView = view.findViewById(R.id.max_video_view);
            msgLabel = view.findViewById(R.id.msg_label);
        }
        setOnClickListener(this);
        currentSession = SkyEngineKit.Instance().getCurrentSession();
        // All three flags are still false here, so a new tile starts with the avatar pane and the
        // mute badge visible.
        toggleVideo(isVideo || isScreen);
        toggleAudio(isAudio);
    }

    @Override
    public void onClick(View v) {
        // The selection is recorded before the early return, so clicking one's own tile or a tile
        // without a large container still updates the session.
        currentSession.setSelectedUser(userId);
        if (maxVideoView == null || userId.equals(currentUserId)) {
            LogServer.debug("返回");
            return;
        } else {
            // 读取视频页面
            readMaxVideo();
        }

    }

    public void readMaxVideo() {
        final ViewGroup readerView = maxVideoView;
        if (readerView == null) return;
        // Cleared first; if the session has no such user the container is left empty.
        readerView.removeAllViews();
        ConferenceUser user = currentSession.getUser(userId);
        if (user == null) return;
        // 未开视频且非屏幕共享时显示头像
        if (!user.isVideo() && !userId.contains("_screen")) {
            ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewUtil.dp2Px(getContext(), 90);
            layoutParams.width = ViewUtil.dp2Px(getContext(), 90);
            layoutParams.gravity = Gravity.CENTER;

            imageView.setLayoutParams(layoutParams);

            GlideImageLoader glideImageLoader = new GlideImageLoader();
            LogServer.error(AvatarUtils.getAvatar(null, userId));
            glideImageLoader.displayImages(getContext(), AvatarUtils.getAvatar(null, userId), imageView, user.getUserName(), 100, 100);

            addSecureAddView(maxVideoView, imageView);
        }else {
            // The local user's stream comes from setupLocalVideo; any other id is fetched as a
            // remote stream.
            if (UserConstants.USER_INFO.getId().equals(userId)) {
                addSecureAddView(maxVideoView, currentSession.setupLocalVideo(maxVideoView, true));
            } else {
                addSecureAddView(maxVideoView, currentSession.setupRemoteVideo(userId, maxVideoView, true));
            }
        }
        // Marks this user as the one in the large view, which refreshStatus checks before calling
        // readMaxVideo again.
        currentUserId = userId;
    }

    public void refreshStatus() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        GlideImageLoader glideImageLoader = new GlideImageLoader();
        ConferenceUser user = currentSession.getUser(userId);
        if (user == null) return;

        glideImageLoader.displayImages(getContext(), AvatarUtils.getAvatar(null, userId), videoAvatar, user.getUserName(), 100, 100);
        ((TextView) findViewById(R.id.username)).setText(user.getUserName());
        // The badge changes only when the audio flag differs from the cached one; for example,
        // cached false and session true hides the badge, then caches true.
        if (user.isAudio() != isAudio) {
            toggleAudio(user.isAudio());
            isAudio = user.isAudio();
        }
        // Screen-share tiles re-toggle on every refresh; for a normal user with cached isVideo
        // false and session true, the video pane is shown and, if this user fills the large view,
        // readMaxVideo rebuilds it with the stream.
        if (userId.contains("_screen") || user.isVideo() != isVideo) {
            toggleVideo(userId.contains("_screen") || user.isVideo());
            isScreen = user.isScreen();
            isVideo = user.isVideo();
            if (userId.equals(currentUserId)) {
                readMaxVideo();
            }
        }

        // videoReader 状态描述
        boolean status = videoReader.getVisibility() == View.VISIBLE;
        String debugInfo = "refreshStatus 用户" + userId + "的 videoReader状态, 是否显示：" + status + "\tuser: " + JSON.toJSONString(user);
    }

    public void setNoNetwork(boolean isShow) {
        if (isShow) {
            msgLabel.setVisibility(View.VISIBLE);
        } else {
            msgLabel.setVisibility(View.GONE);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
