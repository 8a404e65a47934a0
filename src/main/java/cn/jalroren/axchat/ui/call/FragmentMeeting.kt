/*
 * Shows the video tiles of a multi-party call in a collapsible horizontal strip and keeps them in
 * step with call-session events. The view setup builds a LinearLayout strip, which a ComposeView
 * wraps in a HorizontalScrollView that is shown only while an expand toggle is on, and then takes
 * the engine singleton. Tiles are VideoItemLayout objects kept by user id in videoViews. Track
 * callbacks add tiles, leave and kick callbacks dispose of them, and status callbacks refresh
 * them. After each add or removal, refreshView sets every tile's layout direction and asks the
 * shared view model to reload users.
 */
package cn.jalroren.axchat.ui.call

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.im.constants.UserConstants.USER_INFO
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import cn.jalroren.axchat.ui.view.VideoItemLayout
import cn.jalroren.axchat.webrtc.CallSession
import cn.jalroren.axchat.webrtc.EnumType
import cn.jalroren.axchat.webrtc.SkyEngineKit

import org.webrtc.SurfaceViewRenderer

import kotlin.math.roundToInt

class FragmentMeeting : BaseFragment(), CallSession.CallSessionCallback {
    /**
     * Scoped to the activity, so this fragment shares the model's member list with the host
     * activity.
     */
    private val memberViewModelKt: MemberViewModelKt by activityViewModels()
    private lateinit var mView: View
    /**
     * The host cast to VideoActivityKt, set in onAttach; it is null only when getActivity returned
     * null.
     */
    private var activity: VideoActivityKt? = null
    private var maxVideoView: View? = null
    private var gEngineKit: SkyEngineKit? = null

    /**
     * One tile per user id, kept in insertion order, so refreshView walks the tiles in the order
     * they were added.
     */
    private val videoViews: MutableMap<String, VideoItemLayout> = LinkedHashMap()
    private var isSpeakerOn = false
    /**
     * Width of the default display in pixels, read once in onAttach.
     */
    private var mScreenWidth = 0

    /**
     * Created anew by each initView call, then reparented into the scroll view that the Compose
     * factory builds.
     */
    var multi_video_view: LinearLayout? = null
    private var composeView: ComposeView? = null
    /**
     * Hands the max video view straight to the callback and registers no listener; the view is
     * null until onCreateView has run.
     */
    fun maxViewOnClick(onClick: (v: View?) -> Unit) {
        onClick(maxVideoView)
    }

    /**
     * When set before the view is created, init rebuilds every tile from the session.
     */
    var fromFloatingView = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as VideoActivityKt?
        if (activity != null) {
            val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mScreenWidth = wm.defaultDisplay.width
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps videoViews across configuration changes, so onCreateView can
        // run again with tiles already in the map, and init checks for that.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bind root layout
        mView = inflater.inflate(R.layout.fragment_meeting_kt, container, false)

        // bind max video layout
        maxVideoView = mView.findViewById(R.id.max_video_view)
        initView(mView) { memberViewModelKt.startFloatWindow(requireActivity()) }

        // Must follow initView, because refreshVideoViews adds tiles to the strip that initView
        // creates.
        init()
        return mView
    }




    override fun onDestroyView() {
        // Only the strip is emptied; the map keeps its tiles, so the next init sees a non-empty
        // map and rebuilds.
        multi_video_view?.removeAllViews()
        composeView = null
        super.onDestroyView()
    }

    /**
     * Empties the map only; tiles already in the strip stay attached.
     */
    fun release() {
        videoViews.clear()
    }


    /**
     * Rebuilds from scratch. The strip and map are cleared before the session check, so with no
     * session the fragment ends with no tiles. Otherwise each online id gets the local renderer if
     * it is the own id, or a remote one if not.
     */
    fun refreshVideoViews() {
        multi_video_view?.removeAllViews()
        videoViews.clear()
        if (gEngineKit?.currentSession == null) return
        val onlineUserIds = gEngineKit?.currentSession!!.onlineUserIds
        for (userId in onlineUserIds) {
            var surfaceView = if (USER_INFO.id.equals(userId)) {
                gEngineKit!!.currentSession.setupLocalVideo(multi_video_view, true)
            } else {
                gEngineKit!!.currentSession.setupRemoteVideo(userId, multi_video_view, true)
            }
            val item: VideoItemLayout = VideoItemLayout(mView).apply {
                this.userId = userId
                surfaceView?.let {
                    addSurfaceViewRenderer(it as SurfaceViewRenderer)
                }
                videoViews[userId] = this
                LogServer.error(userId)

                multi_video_view?.addView(this)
                refreshStatus()
            }
        }
        refreshView()
    }

    private fun init() {
        gEngineKit = SkyEngineKit.Instance()
        // Tiles are rebuilt here when returning from the floating window or when retained tiles
        // need a new strip. Otherwise they arrive through the track callbacks.
        if (fromFloatingView || videoViews.isNotEmpty()) {
            refreshVideoViews()
        }
    }

    private fun initView(mView: View, function: () -> Unit) {
        // 初始化 ComposeView
        composeView = mView.findViewById(R.id.compose_kt)

        // Built in code rather than inflated, so a view recreation never reuses the previous
        // strip.
        multi_video_view = LinearLayout(requireContext()).apply {
            id = R.id.multi_video_view_kt
            orientation = LinearLayout.HORIZONTAL
            visibility = View.VISIBLE
        }
        var params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.marginEnd = dpToPx(30)  // 右边距，单位：dp
        params.gravity = Gravity.TOP
        multi_video_view?.layoutParams = params
        composeView?.apply {
            // The composition is disposed when the ComposeView leaves the window, so setContent
            // runs fresh on each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The strip starts collapsed; the saved state restores the toggle when the
                // composition is recreated.
                val needExpand = rememberSaveable { mutableStateOf(false) }
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Collapsing removes the AndroidView from composition, so expanding runs the
                    // factory again and builds a new HorizontalScrollView.
                    AnimatedVisibility(
                        visible = needExpand.value
                    ) {
                        // horizontally scrollable strip holding the video items
                        AndroidView(factory = {
                            HorizontalScrollView(it).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                (multi_video_view?.parent as? ViewGroup)?.removeView(multi_video_view)
                                // The strip is first detached from any earlier scroll view, since
                                // a View can have only one parent and addView throws
                                // IllegalStateException otherwise.
                                addView(multi_video_view)
                            }
                        })
                    }

                    // A 15dp full-width button that flips needExpand.
                    IconButton(
                        onClick = { needExpand.value = !needExpand.value },
                        modifier = Modifier.fillMaxWidth().height(15.dp)
                    ) {
                        ToggleIcon(needExpand)
                    }
                }
            }
        }
    }

    /**
     * With exactly one tile its direction is LTR; with two or more every tile is RTL. With none
     * the loop is skipped but users are still reloaded. The cast relies on each tile already
     * sitting in the LinearLayout strip.
     */
    private fun refreshView() {
        val array = videoViews.size
        val size = videoViews.entries
        for ((_, value) in size) {
            val layoutParams =
                value.layoutParams as LinearLayout.LayoutParams
            if (array == 1) {
                layoutParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
            } else {
                layoutParams.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            value.layoutParams = layoutParams
        }
        memberViewModelKt.getAllUsers()
    }

    /**
     * Nothing happens when setupRemoteVideo returns null. A user who already has a tile has it
     * disposed first, so a repeated track replaces the tile and the new one is appended at the
     * end.
     */
    override fun didReceiveRemoteVideoTrack(userId: String) {
        var surfaceView = gEngineKit!!
            .currentSession.setupRemoteVideo(userId, multi_video_view, true)
        if (surfaceView != null) {
            if (videoViews[userId] != null) {
                disposeVideoItemLayout(userId)
            }
            val item = VideoItemLayout(mView).apply {
                this.userId = userId
                surfaceView.let {
                    addSurfaceViewRenderer(it as SurfaceViewRenderer)
                }
                videoViews[userId] = this

                multi_video_view?.addView(this)
                refreshStatus()
            }
            refreshView()
        }
    }

    override fun didUserLeave(userId: String) {
        disposeVideoItemLayout(userId)
        // A screen-share id is mapped back to its owner, e.g. "42_screen" becomes "42". replace
        // drops every occurrence, not only the suffix. That owner's tile then gets readMaxVideo;
        // for any other id the own tile does.
        if (userId.endsWith("_screen")) {
            val userId = userId.replace("_screen", "")
            videoViews[userId]?.readMaxVideo()
        } else {
            videoViews[USER_INFO.id]?.readMaxVideo()
        }
        refreshView()
    }

    /**
     * Does nothing when the own tile does not exist yet.
     */
    fun freshMeVideoItemLayout() {
        val view = videoViews[USER_INFO.id] ?: return
        view.refreshStatus()
    }

    override fun didError(error: String) {

    }

    override fun didCallEndWithReason(reason: EnumType.CallEndReason?) {

    }

    /**
     * A null id is ignored. Otherwise the own tile takes readMaxVideo after the kicked user's tile
     * is removed.
     */
    override fun didKickUser(userId: String?) {
        if (userId == null) return
        disposeVideoItemLayout(userId)
        videoViews[USER_INFO.id]?.readMaxVideo()
        refreshView()
    }

    override fun didChangeState(state: EnumType.CallState?) {

    }

    override fun didChangeMode(isAudioOnly: Boolean) {

    }

    /**
     * The tile is keyed by USER_INFO.id, so a later local track overwrites that map entry.
     */
    override fun didCreateLocalVideoTrack() {
        var surfaceView = gEngineKit!!.currentSession.setupLocalVideo(multi_video_view, true)
        if (surfaceView != null) {
            val item = VideoItemLayout(mView).apply {
                this.userId = USER_INFO.id
                surfaceView.let {
                    addSurfaceViewRenderer(it as SurfaceViewRenderer)
                }
                videoViews[USER_INFO.id] = this

                multi_video_view?.addView(this)
                refreshStatus()
            }
            refreshView()
        }
    }

    override fun didReconnected(userId: String?) {

    }

    override fun didDisconnected(userId: String) {
        LogServer.debug("FragmentMeetingKt", "userId: $userId")
    }

    override fun didChangeAudioStatus(userId: String, enable: Boolean) {
        // Besides redrawing the tile, an audio change also reloads the shared user list; a video
        // change only redraws the tile.
        videoViews[userId]?.refreshStatus()
        memberViewModelKt.getAllUsers()
    }

    override fun didChangeVideoStatus(userId: String, enable: Boolean) {
        LogServer.error(enable)
        videoViews[userId]?.refreshStatus()
    }

    override fun didChangeUserStatus(userId: String?) {
        memberViewModelKt.getAllUsers()

    }

    private fun disposeVideoItemLayout(userId: String) {
        // An unknown id leaves the map unchanged and yields a null layout.
        val layout = videoViews.remove(userId)
        layout?.clear()
        multi_video_view?.removeView(layout)
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Worked number: at density 3, dpToPx(30) gives 90 + 0.5 = 90.5, which roundToInt takes to
        // 91 pixels.
        return (dp * density + 0.5f).roundToInt()
    }
}
