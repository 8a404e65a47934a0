/*
 * Runs a group call or live-room screen. It reads the call parameters from its launch intent and
 * then creates, starts or joins a session through SkyEngineKit. It registers itself as that
 * session's callback and hosts a FragmentMeeting that draws the video tiles. Session callbacks are
 * mostly posted to a main-looper handler and passed on to the fragment. Toolbar clicks toggle mic,
 * camera, speaker and screen sharing on the current session. onStop starts FloatingVoipService,
 * while onCreate, onResume and onActivityResult stop it, so the floating window and this screen
 * take turns showing the call.
 */
package cn.jalroren.axchat.ui.call

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.MainActivityKt.ScreenOrientation
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.UserConstants.USER_INFO
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.loadData
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.getOverlayPermissionIntent
import cn.jalroren.axchat.utils.hasOverlayPermission
import cn.jalroren.axchat.webrtc.CallSession
import cn.jalroren.axchat.webrtc.CaptureScreenService
import cn.jalroren.axchat.webrtc.EnumType
import cn.jalroren.axchat.webrtc.FloatingVoipService
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.VoipEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity must follow the order set in onCreate: mountView, then initVariable, then initView.
 * initVariable writes to the views and the lateinit dialog fragments, and initView reads the
 * fromFloatingView flag that initVariable sets.
 */
class VideoActivityKt : BaseActivity(), CallSession.CallSessionCallback, View.OnClickListener {

    companion object {
        const val EXTRA_CONFERENCE_ID = "conferenceId"
        const val EXTRA_USER_IDS = "userIds"
        const val EXTRA_MO = "isOutGoing"
        const val EXTRA_IS_AUDIO = "isAudio"
        const val EXTRA_IS_VIDEO = "isVideo"
        /**
         * Request code for the screen-capture consent dialog. onActivityResult compares against it
         * to decide whether to start or stop CaptureScreenService.
         */
        private const val REQ_REMOTE_HELP = 10001

        const val EXTRA_TITLE = "title"
        const val EXTRA_TYPE = "type"


        /**
         * The keys "isLive", "isOwner" and "fromFloatingView" are plain literals rather than
         * constants. initVariable reads back the same literals, so the two places must stay in
         * step. When isFromFloatService is true, initVariable stops the floating service and
         * reattaches to the existing session instead of calling init.
         */
        fun getIntent(
            context: Context,
            conferenceId: String?,
            isAudio: Boolean,
            isVideo: Boolean,
            type: String?,
            isLive: Boolean,
            title: String?,
            isFromFloatService: Boolean = false
        ): Intent {
            val intent = Intent(context, VideoActivityKt::class.java)
            intent.putExtra(EXTRA_CONFERENCE_ID, conferenceId)
            intent.putExtra(EXTRA_IS_AUDIO, isAudio)
            intent.putExtra(EXTRA_IS_VIDEO, isVideo)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra("isLive", isLive)
            // isOwner is always true for intents built here, so hangUp starts labelled as finished
            // until didCreateLocalVideoTrack, or the return from the floating window, relabels it
            // from the session owner.
            intent.putExtra("isOwner", true)
            intent.putExtra("fromFloatingView", isFromFloatService)
            return intent
        }

        /**
         * Builds the intent through getIntent, then adds the participant list, the direction flag
         * and the mode.
         */
        fun openActivity(
            context: Context,
            conferenceId: String?,
            title: String?,
            type: String?,
            isLive: Boolean,
            userIds: List<String>?,
            outgoing: Boolean,
            isAudio: Boolean,
            isVideo: Boolean,
            mode: Int
        ) {
            val intent = getIntent(context, conferenceId, isAudio, isVideo, type, isLive, title)
            // Ensures the local user is always in the list. For example, ["a","b"] with own id "c"
            // becomes ["a","b","c"], and a null list becomes just ["c"]. An id that is already
            // present is not added a second time.
            val tempUserIds = ArrayList<String>()
            tempUserIds.addAll(userIds ?: emptyList())
            if (!tempUserIds.contains(USER_INFO.id)) {
                tempUserIds.add(USER_INFO.id)
            }
            intent.putStringArrayListExtra(EXTRA_USER_IDS, tempUserIds)
            intent.putExtra(EXTRA_MO, outgoing)
            intent.putExtra("mode", mode)
            // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as services, start
            // this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var durationTextView: Chronometer? = null
    /**
     * Assigned in initVariable before init or the floating-view branch uses it.
     */
    private lateinit var gEngineKit: SkyEngineKit
    lateinit var fragmentMeetingKt: FragmentMeeting
    internal var hangUp: TextView? = null
    private var join: TextView? = null
    private var minimize: ImageView? = null
    private var avatar: ImageView? = null
    private var mute: TextView? = null
    private var switchCamera: TextView? = null
    private lateinit var delete: TextView
    internal var turnOnTheCamera: TextView? = null
    private var titleTextView: TextView? = null
    private var speakerImageView: ImageView? = null
    private var title: String? = null
    lateinit var conferenceId: String

    private var fromFloatingView = false
    private var nickname: TextView? = null
    private var screenShareEnabled = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Request code compared in onActivityResult. A successful result with this code sets
     * isStartFloat back to true.
     */
    private val MEMBER_REQUEST_CODE = Int.MAX_VALUE

    internal val memberViewModelKt: MemberViewModelKt by viewModels { ViewModelProvider.NewInstanceFactory() }
    private lateinit var bottomMembersFragment: BottomMembersFragment
    private lateinit var bottomMoreFragment: BottomMoreFragment
    private lateinit var exitFragment: ExitFragment

    /**
     * Set to false when the member dialog opens and back to true when the member picker returns
     * successfully.
     */
    @Volatile
    private var isStartFloat = true

    private var isOutgoing = false
    private var isAudio = false
    internal var isVideo = false
    var isLive = false
    private lateinit var type: String
    private var isSpeakerOn = false
    private lateinit var more: TextView

    /**
     * more is lateinit, so this must run after mountView. All listeners route to onClick, which
     * dispatches on the view id.
     */
    private fun bindEvent() {
        minimize?.setOnClickListener(this)
        mute?.setOnClickListener(this)
        hangUp?.setOnClickListener(this)
        turnOnTheCamera?.setOnClickListener(this)
        join?.setOnClickListener(this)
        switchCamera?.setOnClickListener(this)
        speakerImageView?.setOnClickListener(this)
        more.setOnClickListener(this)
    }


    /**
     * The owner is not hung up directly. Instead the view model's exit flag is raised, and the
     * observer in initVariable shows exitFragment. Any other member ends the call, reloads
     * repository data, stops the floating service and closes the screen.
     */
    private fun handleHangup() {
        val session = SkyEngineKit.Instance().currentSession
        // With no local user id, ownership cannot be decided, so the click does nothing.
        if (USER_INFO == null || USER_INFO.id == null) return
        if (USER_INFO?.id == session?.ownerId) {
            memberViewModelKt.showExitDialog()
        } else {
            SkyEngineKit.Instance().endCall()
            ToastManager.enqueueToast(getString(R.string.left_meeting), false, false)
            AppRepository.loadData()
            stopAllService()
            finish()
        }
    }


    /**
     * Registers a fresh VoipEngine with SkyEngineKit first. It then creates a room for outgoing
     * calls or joins by conferenceId for incoming ones. Whichever path runs, the resulting session
     * is read back from gEngineKit.currentSession.
     */
    private fun init(userIds: List<String>?) {
        SkyEngineKit.init(VoipEngine())
        if (isOutgoing) {
            // The media kind comes from the type suffix. A type ending in "video" starts with
            // video, and any other suffix starts audio-only.
            val video = type.endsWith("video")
            //createLiveRoom成功返回true 失败返回false
            val created = if (isLive)
                gEngineKit.createLiveRoom(this, title, type, true, video, userIds)
            else gEngineKit.startOutCall(this, title ?: "", type, true, video, userIds)
            // A false result from createLiveRoom or startOutCall closes the screen before any
            // session callback is registered.
            if (!created) {
                ToastManager.enqueueToast(
                    getString(R.string.meeting_exist_can_not_start_meeting),
                    false,
                    false
                )
                finish()
                return
            }
        } else if (isLive) {
            gEngineKit.joinLiveRoom(this, conferenceId, type)
        } else {
            gEngineKit.joinRoom(this, conferenceId, type)
        }

        val session = gEngineKit.currentSession
        // If no session exists after creating or joining, the activity stops the floating service
        // and finishes rather than running without a session.
        if (session == null) {
            LogServer.error("结束VideoActivity")
            stopAllService()
            finish()
            return
        }
        // Without this, the did* callbacks below never reach the activity.
        session.setSessionCallback(this)
        // Only incoming participants call joinHome, passing the audio and video flags read from
        // the intent.
        if (!isOutgoing) {
            LogServer.error(session.conferenceId)
            session.joinHome(isAudio, isVideo)
        }
    }

    /**
     * Reads the intent into fields and mirrors them into the view model. It then either builds a
     * new session through init or reattaches to the running one when coming back from the floating
     * window. It also installs the observers that show or hide the three dialog fragments.
     */
    @SuppressLint("WrongConstant")
    private fun initVariable() {
        conferenceId = intent.getStringExtra(EXTRA_CONFERENCE_ID) ?: ""
        val userIds = intent.getStringArrayListExtra(EXTRA_USER_IDS)
        isOutgoing = intent.getBooleanExtra(EXTRA_MO, false)
        // Both media flags default to true when the extras are missing.
        isAudio = intent.getBooleanExtra(EXTRA_IS_AUDIO, true)
        isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO, true)
        isLive = intent.getBooleanExtra("isLive", false)
        // type is required. A missing extra throws here, and onCreate fails.
        type = intent.getStringExtra(EXTRA_TYPE) ?: throw NullPointerException("type is NULL")
        // The view model survives configuration changes, so a title it already holds wins over the
        // intent extra. An empty string is the last fallback.
        title = memberViewModelKt.title ?: intent.getStringExtra(EXTRA_TITLE) ?: ""
        memberViewModelKt.title = title
        titleTextView?.text = memberViewModelKt.title
        hangUp?.text = if (intent.getBooleanExtra("isOwner", false)) {
            getString(R.string.finished)
        } else {
            getString(R.string.end_call)
        }

        // If SkyEngineKit.Instance throws, the message is shown as a toast and finish is
        // requested.
        tryBlock({
            gEngineKit = SkyEngineKit.Instance()
        }) {
            ToastManager.enqueueToast(it, false, false)
            finish()
        }
        //视频会议
        isVideo = !type.endsWith("audio")
        // By this point isVideo has been overwritten from the type: a type ending in "audio" gives
        // false and anything else gives true. The view model therefore receives that value rather
        // than EXTRA_IS_VIDEO.
        memberViewModelKt.conferenceId = conferenceId
        memberViewModelKt.type = type
        memberViewModelKt.isVideo = isVideo
        memberViewModelKt.isOutgoing = isOutgoing

        // 如果从悬浮窗进入，则先关闭服务
        if (intent.getBooleanExtra("fromFloatingView", false))
            stopAllService()
        //设置初始状态
        mute?.isSelected = !isAudio
        // The camera button shows as selected when video is on. The mute button uses the opposite
        // sense, selected when audio is off.
        turnOnTheCamera?.isSelected = isVideo
        fromFloatingView = intent.getBooleanExtra("fromFloatingView", false)
        // On denial, the mute state is toggled only if a session already exists when the callback
        // runs.
        if (isAudio) {
            PermissionUtilsKt.requestAudioPermission(
                this,
                getString(R.string.permission_request_clarification),
                getString(R.string.app_need_audio_permission),
                {
                },
                {
                    // 未获得录音权限时切换静音状态
                    if (gEngineKit.currentSession != null) {
                        toggleMuteAudio(gEngineKit.currentSession)
                    }
                }
            )
        }
        // A fresh entry builds or joins a session. Returning from the floating window instead
        // reuses the live session and copies its local user's audio and video state onto the
        // buttons.
        if (!fromFloatingView) {
            init(userIds)
        } else {
            // 如果是从悬浮窗进入的话
            val session = gEngineKit.currentSession
            session?.setSessionCallback(this)
            // Here the label is chosen from the actual session owner rather than the intent's
            // isOwner extra.
            hangUp?.text = getString(if (USER_INFO.id == session?.ownerId) R.string.finished else R.string.leave)
            if (turnOnTheCamera != null) {
                val currentUser = gEngineKit.currentSession?.currentUser
                turnOnTheCamera?.isSelected = currentUser != null && currentUser.isVideo
            }
            if (mute != null) {
                val currentUser = gEngineKit.currentSession?.currentUser
                mute?.isSelected = currentUser != null && !currentUser.isAudio
            }
            // Resumes the call timer from the session's own start time, so minimizing does not
            // reset the displayed duration.
            startRefreshTime()
        }
        // Each dialog observer adds its fragment only once, then shows it. commitAllowingStateLoss
        // lets a flag change that arrives after state saving still commit without throwing. A
        // false value dismisses the fragment only while it is visible.
        memberViewModelKt.exitDialogState.observe(this) {
            if (it) {
                val manager = supportFragmentManager
                val beginTransaction = manager.beginTransaction()
                if (!exitFragment.isAdded) {
                    beginTransaction.add(exitFragment, null)
                }
                beginTransaction.show(exitFragment)
                beginTransaction.commitAllowingStateLoss()
            } else {
                if (exitFragment.isVisible) {
                    exitFragment.dismiss()
                }
            }
        }
        memberViewModelKt.memberDialogState.observe(this) {
            if (it) {
                val manager = supportFragmentManager
                val beginTransaction = manager.beginTransaction()
                if (!bottomMembersFragment.isAdded) {
                    beginTransaction.add(bottomMembersFragment, null)
                }
                beginTransaction.show(bottomMembersFragment)
                beginTransaction.commitAllowingStateLoss()
            } else {
                if (bottomMembersFragment.isVisible) {
                    bottomMembersFragment.dismiss()
                }
            }
        }
        // Unlike the other two observers, the hide path for the more dialog calls back into the
        // view model instead of dismissing the fragment here.
        memberViewModelKt.moreDialogState.observe(this) {
            if (it) {
                val manager = supportFragmentManager
                val beginTransaction = manager.beginTransaction()
                if (!bottomMoreFragment.isAdded) {
                    beginTransaction.add(bottomMoreFragment, null)
                }
                beginTransaction.show(bottomMoreFragment)
                beginTransaction.commitAllowingStateLoss()
            } else {
                if (bottomMoreFragment.isVisible) {
                    memberViewModelKt.dismissMoreDialog()
                }
            }
        }
    }


    /**
     * Adds the FragmentMeeting to meeting_container. A tap on the container toggles both toolbars
     * between shown and hidden.
     */
    @SuppressLint("CommitTransaction")
    private fun initView() {

        fragmentMeetingKt = FragmentMeeting()
        // Must be set before the fragment is added, so the fragment knows it is reattaching to a
        // running session.
        fragmentMeetingKt.fromFloatingView = fromFloatingView

        val container = findViewById<View>(R.id.meeting_container)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.meeting_container, fragmentMeetingKt)
        transaction.commitAllowingStateLoss()
        container?.setOnClickListener {
            runOnUiThread {
                val topToolBar = findViewById<View>(R.id.topToolBar)
                val bottomToolLayout = findViewById<View>(R.id.bottomToolLayout)
                if (topToolBar.visibility == View.VISIBLE) {
                    // 当前为正常模式，切换为全屏
                    ToastManager.enqueueToast(
                        getString(R.string.click_screen_to_exit_fullscreen),
                        false,
                        false
                    )
                    topToolBar.visibility = View.GONE
                    bottomToolLayout.visibility = View.GONE

                    //设置全屏模式
                    if (screenType(this) is ScreenOrientation.LandScape) {
                        // FLAG_FULLSCREEN is added only when the toolbars are hidden. It is
                        // cleared again when they come back.
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                } else {
                    // 当前为全屏，切换为正常模式
                    ToastManager.enqueueToast(
                        getString(R.string.click_screen_to_enter_fullscreen),
                        false,
                        false
                    )
                    topToolBar.visibility = View.VISIBLE
                    bottomToolLayout.visibility = View.VISIBLE
                    //清除全屏模式
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /**
     * With overlay permission already granted, the screen simply finishes, and onStop then starts
     * FloatingVoipService to keep the call visible. Without it, a dialog explains the need.
     * Agreeing passes a callback that finishes the activity to getOverlayPermissionIntent, and
     * refusing only shows a toast. Back presses are routed here as well.
     */
    private fun minimizeWindow() {
        val canShow = hasOverlayPermission()
        if (!canShow) {
            //申请弹窗权限
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_request_clarification))
                .setMessage(getString(R.string.app_need_floating_window_permission))
                .setPositiveButton(getString(R.string.agree)) { dialog, _ ->
                    getOverlayPermissionIntent {
                        finish()
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.refuse)) { dialog, _ ->
                    ToastManager.enqueueToast(
                        getString(R.string.click_minimize_again_to_request),
                        false,
                        false
                    )
                    dialog.dismiss()
                }
                .show()
        } else {
            finish()
        }
    }

    /**
     * The current session is read once per click and may be null. Each action below checks it or
     * passes it on to a helper that checks it.
     */
    override fun onClick(v: View) {
        val session = SkyEngineKit.Instance().currentSession
        val selectedUsers = memberViewModelKt.allUser

        when (v.id) {
            R.id.minimize -> minimizeWindow()
            // The mute state changes only after audio permission is granted. Afterwards, the local
            // tile is refreshed to show the new state.
            R.id.mute -> {
                PermissionUtilsKt.requestAudioPermission(
                    this,
                    getString(R.string.permission_request_clarification),
                    getString(R.string.app_need_audio_permission),
                    {
                        toggleMuteAudio(session)
                        fragmentMeetingKt.freshMeVideoItemLayout()
                    },
                    {
                        ToastManager.enqueueToast(
                            getString(R.string.app_need_audio_permission),
                            false,
                            false
                        )
                    }
                )

            }
            //切换摄像头
            R.id.switch_camera -> session?.switchCamera()
            //关闭摄像头
            R.id.turn_on_the_camera -> toggleVideo(session)
            //结束会议
            R.id.hang_up -> handleHangup()
            R.id.speakerImageView -> {
                if (session != null) {
                    //切换免提功能
                    if (session.toggleSpeaker(!isSpeakerOn)) {
                        isSpeakerOn = !isSpeakerOn
                    }
                    speakerImageView!!.isSelected = isSpeakerOn
                }
            }
            R.id.join -> { // 添加与会人员
                // Marks that the screen is moving to the member picker. onActivityResult restores
                // the flag when that picker returns with MEMBER_REQUEST_CODE.
                isStartFloat = false
                memberViewModelKt.showMembersDialog()
            }
            R.id.share -> {
                requestScreenPermission()
            }
        }
    }

    //申请屏幕录制权限
    private fun requestScreenPermission(): Boolean {
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
        startActivityForResult(captureIntent, REQ_REMOTE_HELP)
        return true
    }


    //屏幕类型
    private fun screenType(context: Context): ScreenOrientation {
        val layoutInfo = WindowInfoTracker.getOrCreate(context)
        val metricsCalculator = WindowMetricsCalculator.getOrCreate()

        val width: Int = metricsCalculator.computeCurrentWindowMetrics(context).bounds.width()

        val height: Int = metricsCalculator.computeCurrentWindowMetrics(context).bounds.height()

        return ScreenOrientation.LandScape
    }

    /**
     * Catches Exception subclasses only, and the default handler ignores them. Errors such as
     * OutOfMemoryError still propagate.
     */
    private fun tryBlock(block: () -> Unit, onError: (Exception) -> Unit = {}) {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Every result, including a cancelled one, stops the floating service, redraws the video views
     * and reattaches this activity as session callback. The result is also forwarded to
     * bottomMembersFragment, which mountView must already have created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bottomMembersFragment.onActivityResult(requestCode, resultCode, data)
        stopAllService()
        fragmentMeetingKt.refreshVideoViews()
        gEngineKit.currentSession?.setSessionCallback(this)
        if (resultCode == RESULT_CANCELED) {
            val tag = VideoActivityKt::class.java.name
            LogServer.debug(tag, "User cancel")
        } else {
            //成员选择页面返回
            if (requestCode == MEMBER_REQUEST_CODE) {
                isStartFloat = true
            } else {
                //获取屏幕分辨率
                tryBlock({
                    val mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                    val metrics = DisplayMetrics()
                    mWindowManager.defaultDisplay.getMetrics(metrics)
                }) {
                }
                //启动捕获服务
                val captureIntent = Intent(this, CaptureScreenService::class.java)
                captureIntent.putExtra("code", resultCode)
                captureIntent.putExtra("data", data)
                // Only a REQ_REMOTE_HELP result starts capture. On API 26 and above it is started
                // as a foreground service. Any other successful request code stops the capture
                // service instead.
                screenShareEnabled = requestCode == REQ_REMOTE_HELP
                if (screenShareEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(captureIntent)
                    } else {
                        startService(captureIntent)
                    }
                } else {
                    stopService(captureIntent)
                }
            }

        }
    }

    /**
     * Binds the toolbar views by id and creates the three dialog fragments once per activity
     * instance. The observers in initVariable reuse these same fragment instances on every show.
     */
    private fun mountView() {
        minimize = findViewById(R.id.minimize)
        avatar = findViewById(R.id.to_avatar)
        mute = findViewById(R.id.mute)
        switchCamera = findViewById(R.id.switch_camera)
        hangUp = findViewById(R.id.hang_up)
        turnOnTheCamera = findViewById(R.id.turn_on_the_camera)
        durationTextView = findViewById(R.id.durationTextView)
        join = findViewById(R.id.join)
        speakerImageView = findViewById(R.id.speakerImageView)
        titleTextView = findViewById(R.id.title)
        more = findViewById(R.id.more)
        delete = findViewById(R.id.delete)

        bottomMembersFragment = BottomMembersFragment.newInstance()

        bottomMoreFragment = BottomMoreFragment.newInstance()

        exitFragment = ExitFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Log.e("outGoing", "onCreate")
        }
        setContentView(R.layout.video)
        mountView()
        // Closes any floating window left from a previous minimize before this screen takes over
        // the call.
        stopAllService()
        initVariable()
        initView()
        bindEvent()
        // Back presses minimize instead of closing, so the call keeps running.
        onBackPressedDispatcher.addCallback(this, true) {
            minimizeWindow()
        }
        // The IO task and the main-thread task are started together in lifecycleScope, so neither
        // waits for the other. Both are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            launch(Dispatchers.IO) {
                VideoActivityOnCreateTask.onCreateIoTask(this@VideoActivityKt)
            }
            launch {
                VideoActivityOnCreateTask.onCreateMainTask(this@VideoActivityKt)
            }
        }
    }

    /**
     * session.startTime is wall-clock milliseconds, while Chronometer.base uses the
     * elapsedRealtime clock, so the offset is converted between them. For example, a call that
     * started 60000 ms ago with elapsedRealtime at 500000 gives a base of 440000, and the timer
     * shows 01:00. A zero start time keeps the existing base.
     */
    private fun startRefreshTime() {
        val session = SkyEngineKit.Instance().currentSession ?: return
        val timer = durationTextView ?: return
        // Stopping first keeps repeated calls, such as one from a Connected state change and one
        // from track creation, from stacking.
        timer.stop()
        timer.visibility = View.VISIBLE
        if (0L != session.startTime) {
            timer.base = session.startTime - System.currentTimeMillis() + SystemClock.elapsedRealtime()
        }
        timer.start()
    }

    private fun stopAllService() {
        val intent = Intent(this, FloatingVoipService::class.java)
        stopService(intent)
    }

    /**
     * The toggle runs only after camera permission is granted. isVideo flips only when the session
     * accepts the change, and the button is then set from the stored value.
     */
    private fun toggleVideo(session: CallSession?) {
        PermissionUtilsKt.requestCameraPermission(
            this,
            getString(R.string.permission_request_clarification),
            getString(R.string.app_need_camera_permission),
            {
                if (session != null) {
                    //开启/关闭摄像头
                    //需要相机权限
                    if (session.toggleMuteVideo(!isVideo)) {
                        isVideo = !isVideo
                    }
                    turnOnTheCamera!!.isSelected = isVideo
                }
            },
            {
                ToastManager.enqueueToast(getString(R.string.app_need_camera_permission),
                    false, false)
            }
        )
    }

    /**
     * isAudio flips only when the session accepts the change. The mute button is then set from the
     * stored value, and the session is passed the negation of the current flag.
     */
    private fun toggleMuteAudio(session: CallSession?) {
        if (session != null) {
            if (session.toggleMuteAudio(!isAudio)) {
                isAudio = !isAudio
            }
            mute!!.isSelected = isAudio
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        durationTextView?.stop()
    }

    /**
     * Reloads repository data and always closes the screen. A toast is shown only when the end
     * reason is KICK.
     */
    override fun didCallEndWithReason(var1: EnumType.CallEndReason) {
        LogServer.debug("VideoActivityKt", "结束会议$var1")
        AppRepository.loadData()
        when (var1) {
            EnumType.CallEndReason.KICK -> ToastManager.enqueueToast(getString(R.string.removed_by_owner), false, true)
            else -> {}
        }
        finish()
    }

    override fun didChangeState(callState: EnumType.CallState) {
        // Callbacks are posted to the main-looper handler, so the fragment and views are updated
        // on the main thread.
        handler.post {
            if (callState == EnumType.CallState.Connected) {
                startRefreshTime()
            }
            fragmentMeetingKt.didChangeState(callState)
        }
    }

    override fun didChangeMode(mode: Boolean) {
        handler.post {
            fragmentMeetingKt.didChangeMode(mode)
        }
    }

    /**
     * Once the local track exists, the toolbar is synced to the session's local user: the hang-up
     * label, the mute and camera buttons, the timer and the title. Session values take precedence
     * over the intent values.
     */
    override fun didCreateLocalVideoTrack() {

        handler.post {
            fragmentMeetingKt.didCreateLocalVideoTrack()
            val session = SkyEngineKit.Instance().currentSession

            hangUp?.text = if (USER_INFO.id == session.ownerId) {
                getString(R.string.finished)
            } else {
                getString(R.string.leave)
            }
            // After this line isAudio holds the inverse of the session user's audio flag, which
            // matches the mute button's selected state.
            isAudio = !session.currentUser.isAudio
            isVideo = session.currentUser.isVideo
            mute?.isSelected = !session.currentUser.isAudio
            turnOnTheCamera?.isSelected = session.currentUser.isVideo
            startRefreshTime()
            // The session's title is preferred. The view-model title and then an empty string are
            // the fallbacks.
            titleTextView?.text = session.title ?: memberViewModelKt.title ?: ""
            lifecycleScope.launch {
                VideoActivityOnCreateTask.didCreateLocalVideoTrackTask(this@VideoActivityKt)
            }
        }
    }

    override fun didDisconnected(userId: String) {
        handler.post {
            fragmentMeetingKt.didDisconnected(userId)
        }
    }

    override fun didError(var1: String) {
        finish()
    }

    override fun didKickUser(userId: String?) {
        handler.post { fragmentMeetingKt.didKickUser(userId) }
    }

    override fun didReceiveRemoteVideoTrack(userId: String) {
        handler.post { fragmentMeetingKt.didReceiveRemoteVideoTrack(userId) }
    }

    override fun didUserLeave(userId: String) {
        handler.post {
            fragmentMeetingKt.didUserLeave(userId)
        }
    }

    /**
     * The fragment update is posted to the handler, but the local mute button is updated directly
     * on the calling thread.
     */
    override fun didChangeAudioStatus(userId: String, audioEnabled: Boolean) {
        handler.post {
            fragmentMeetingKt.didChangeAudioStatus(userId, audioEnabled)
        }
        if (userId == USER_INFO.id) {
            mute?.isSelected = !audioEnabled
        }
    }

    override fun didChangeVideoStatus(userId: String, videoEnabled: Boolean) {
        handler.post {
            fragmentMeetingKt.didChangeVideoStatus(userId, videoEnabled)
        }
    }

    override fun didChangeUserStatus(userId: String?) {
        handler.post { fragmentMeetingKt.didChangeUserStatus(userId) }
    }

    override fun didReconnected(userId: String?) {

    }

    /**
     * Returning to the foreground closes the floating window and reclaims the session callback,
     * which the floating service may have taken over.
     */
    override fun onResume() {
        super.onResume()
        stopAllService()
        SkyEngineKit.Instance()?.currentSession?.setSessionCallback(this)
    }

    /**
     * Every stop starts FloatingVoipService and passes it the current type and media flags, so it
     * can show the call outside this screen.
     */
    override fun onStop() {
        super.onStop()
        val it = Intent(this, FloatingVoipService::class.java)
        it.putExtra("type", type)
        it.putExtra("isLive", isLive)
        it.putExtra("isAudio", isAudio)
        it.putExtra("isVideo", isVideo)
        it.putExtra("isOutGoing", isOutgoing)
        startService(it)
    }

    /**
     * When the owner asks to unmute, the user chooses in a dialog: agreeing unmutes and refusing
     * stays muted. A request to mute is applied at once, and a toast names the owner. Here the
     * session is called directly, without touching isAudio or the mute button.
     */
    override fun ownerChangeSelfAudioStatus(isMute: Boolean, conferenceOwnerId: String) {
        val session = SkyEngineKit.Instance().currentSession
        val userName = session.getUser(conferenceOwnerId).userName
        if (!isMute) {
            AlertDialog.Builder(this).setMessage(getString(R.string.invite_you_open_mic, userName))
                .setPositiveButton(getString(R.string.agree)) { dialog: DialogInterface, _: Int ->
                    session.toggleMuteAudio(false)
                    dialog.dismiss()
                    dialog.cancel()
                }
                .setNegativeButton(getString(R.string.refuse)) { dialog: DialogInterface, _: Int ->
                    session.toggleMuteAudio(true)
                    dialog.dismiss()
                    dialog.cancel()
                }.create().show()
        } else {
            session.toggleMuteAudio(true)
            ToastManager.enqueue(getString(R.string.closed_your_mic, userName))
        }
    }


}
