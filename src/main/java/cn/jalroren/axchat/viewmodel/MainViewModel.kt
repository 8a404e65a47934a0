/*
 * Coordinates the main screen's state and startup work. It publishes system-bar padding,
 * update-dialog, bottom-navigation, tool-badge and unread-badge state as flows, and it switches
 * bottom-tab fragments. Activities call init to start the socket and unread-count collectors and
 * load config. They call initPush to run the keep-alive service, the battery-optimisation prompt
 * and the notification-permission request, in that order. Badge counts live in a SnapshotStateMap
 * inside OnSuccess, which updateMessageBadge changes in place and wraps again. Push intents go to
 * a call broadcast, a conversation request or the settings screen, and reset returns every flow to
 * its initial value.
 */
package cn.jalroren.axchat.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.SettingActivityKt
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.conference.VoipReceiverKt
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.push.common.NotificationUtils
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getAllBadge
import cn.jalroren.axchat.repo.getBadgeCount
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.service.MessageNotifyService
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.WebViewPool
import com.alibaba.fastjson.JSON
import torrirex.AppState.ACTION_VOIP_RECEIVER
import torrirex.ChatApi
import torrirex.DeviceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class MainViewModel(
    val imSocket: IMSocket,
    val clazzUtil: FragmentLoader,
    private val webViewPool: WebViewPool
) : ViewModel() {
    /**
     * Exposed as a SharedFlow but backed by a StateFlow, so a new collector gets the latest
     * padding at once and an equal PaddingValues is not emitted again.
     */
    private val _systemBarPaddingState: MutableStateFlow<PaddingValues> =
        MutableStateFlow(PaddingValues())//系统bar花样栏占比

    val systemBarPaddingState: SharedFlow<PaddingValues> = _systemBarPaddingState.asSharedFlow()

    private val _showUpdateDialogState =
        MutableStateFlow<VersionCheckState>(VersionCheckState.Init)

    val showUpdateDialogState: StateFlow<VersionCheckState> = _showUpdateDialogState.asStateFlow()

    /**
     * Public and mutable, so code outside this class can set the navigation state.
     * updateMessageBadge only writes badges while this holds NavState.OnSuccess.
     */
    val _bottomItem = MutableStateFlow<NavState>(NavState.Init)

    val bottomItem: StateFlow<NavState> = _bottomItem.asStateFlow()

    private val _moreToolBadgeState = MutableStateFlow<MapLoadState>(MapLoadState.MapLoadInit)

    val moreToolBadgeState: StateFlow<MapLoadState> = _moreToolBadgeState.asStateFlow()

    private val _badge =
        MutableStateFlow<BottomBarBadgeState>(BottomBarBadgeState.Loading)

    val badgeState: StateFlow<BottomBarBadgeState> = _badge.asStateFlow()

    sealed class BottomBarBadgeState {

        data object Loading : BottomBarBadgeState()

        // Holds badge counts keyed by nav item id, such as "nav_message". The default map starts
        // empty.
        data class OnSuccess(
            val map: SnapshotStateMap<String, Long> = mutableStateMapOf()
        ) : BottomBarBadgeState() {
            // 按引用比较，使同一个map重新赋值时也会触发更新
            override fun equals(other: Any?): Boolean {
                // Without this override, the generated data-class equals would compare the maps by
                // content. A wrapper around a map that was changed in place would then equal the
                // old state, and StateFlow would drop it.
                return super.equals(other)
            }
        }

    }


    init {
        // Runs once per ViewModel instance, before any activity calls init, so the badge flow
        // leaves Loading straight away.
        getAllBadge()
    }

    private var receiveMessageJob: Job? = null

    private var updateBadgeJob: Job? = null

    private var requestBottomBarUnReadCountJob: Job? = null


    //注册推送
    private fun checkPush(activity: BaseActivity) {
        // Push is checked again here because checkPush is also the last step of the keep-alive
        // callback in initPush.
        if (ImConstants.isEnablePush) {
            LogServer.debug(
                "MainViewModel_initPush",
                "注册推送"
            )
            //申请通知权限
            PermissionUtilsKt.requestNotificationPermission(
                activity,
                activity.getString(R.string.send_notification_permission),
                activity.getString(R.string.app_need_notification_permission_to_send_chat_notification),
                onAgree = CheckPushInit(activity, this), onRefuse = CheckPushPermissionToast(activity)
            )
        }
    }


    fun changeSystemBarPadding(paddingValues: PaddingValues) {
        _systemBarPaddingState.value = paddingValues
    }

    fun closeUpdateDialog() {
        _showUpdateDialogState.value = VersionCheckState.OnClose
    }


    private fun getAllBadge() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // An empty OnSuccess is set before the fetch so the bottom bar can render. If the
                // fetch fails, the error is only logged and the state stays that empty map.
                _badge.value = BottomBarBadgeState.OnSuccess()
                val count = AppRepository.getAllBadge()
                // The repository total goes to the launcher icon badge, not into _badge.
                with(NotificationUtils) { App.instance.setBadge(count) }
            }.onFailure {
                LogServer.debug("getAllBadge", it.stackTraceToString())
            }
        }
    }


    internal suspend fun getSingleUnreadCount(url: String): Long {
        // Turns the callback-based getBadgeCount into a suspending call. SingleUnreadCountCallback
        // resumes the continuation, and cancelling the caller also cancels the wait.
        return suspendCancellableCoroutine { continuation ->
            AppRepository.getBadgeCount(url, SingleUnreadCountCallback(continuation))
        }
    }


    private fun initMessageListenService(
        activity: BaseActivity,
        callback: (Boolean) -> Unit = MessageListenCallback,
    ) {
        val app = App.instance
        val intent = Intent(app, MessageNotifyService::class.java)

        // The service is stopped on every call. Turning keep-alive off therefore stops a running
        // service, and turning it on restarts it.
        app.stopService(intent)

        if (!ImConstants.isEnableKeepAlive) {
            return
        }

        //启动保活服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a service started this way must be started with
            // startForegroundService.
            app.startForegroundService(intent)
        } else {
            app.startService(intent)
        }

        //打开省电优化设置去设置忽略电池优化
        val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The result handler is assigned before launcher.launch, so it is already in place when
        // the settings screen returns. It receives the callback and the PowerManager.
        activity.onStartIntentResult =
            BatteryOptimizationCheck(
                callback, powerManager, app, activity
            )
        //打开省电优化设置去设置忽略电池优化
        val intentSetting =
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${app.packageName}")
            }
        // Prompts only when the app is not yet exempt. If it is already exempt, the callback gets
        // true at once, so initPush goes on to checkPush with no screen shown.
        if (!powerManager.isIgnoringBatteryOptimizations(app.packageName)) {
            ToastManager.enqueueToast(
                "应用需要忽略电池优化才能在后台接收消息", false, false
            )
            activity.launcher.launch(intentSetting)
        } else {
            callback.invoke(true)
        }
    }

    //申请通知并且启动推送
    @SuppressLint("HardwareIds")
    fun initPush(context: BaseActivity) {
        if (ImConstants.isEnablePush) {
            if (ImConstants.isEnableKeepAlive) {
                LogServer.debug(
                    "MainViewModel_initPush",
                    "尝试申请省电优化和开启前台服务"
                )
                // checkPush runs whatever Boolean the callback receives; the value is only logged.
                initMessageListenService(context) {
                    LogServer.debug(
                        "MainViewModel_initPush",
                        "申请省电优化状态:$it"
                    )
                    checkPush(context)

                }
            } else {
                checkPush(context)
            }
        } else {
            LogServer.debug(
                "MainViewModel_initPush",
                "没开启或不应该开启push"
            )
        }
    }


    @SuppressLint("RestrictedApi")
    fun init(activityKt: BaseActivity) {
        // Both collectors are started before config loading is launched, so socket messages and
        // unread counts that arrive during initConfig are already being collected.
        initWsReceiver()
        listenAllUnReadCount()
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                initConfig(activityKt)
            }
        }.onFailure {
            LogServer.debug(
                "MainViewModel",
                it.stackTraceToString()
            )
        }
    }

    internal fun initRemindMessage(activity: BaseActivity) {
        ChatApi.getInitRemindMessages(RemindFetchCallback())
    }


    private fun initWsReceiver() {
        // Cancelling the previous collector first keeps a single collector on receivedQueue when
        // init runs more than once.
        receiveMessageJob?.cancel()
        receiveMessageJob = viewModelScope.launch(Dispatchers.IO) {
            imSocket.receivedQueue.collect(
                ImReceiveCollector(this@MainViewModel)
            )
        }
    }

    private fun listenAllUnReadCount() {
        // Cancelled first for the same reason, so repeated init calls do not stack collectors on
        // messageListUnReadCount.
        updateBadgeJob?.cancel()
        updateBadgeJob = viewModelScope.launch(Dispatchers.IO) {
            AppRepository.messageListUnReadCount.collect(
                MessageBadgeCollector(this@MainViewModel)
            )
        }
    }

    private fun loginByIm(
        username: String,
        password: String,
        onNetOk: () -> Unit,
        reLogin: (DDOkHttpException) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loginByImRequest(username, password, onNetOk, reLogin)

        }
    }

    internal fun registerDevice() {
        DeviceClient.deviceRegister(
            DeviceRegisterCallback()
        )
    }

    private fun requestBottomBarUnReadCount() {
        requestBottomBarUnReadCountJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            // The stored job is the inner child. Cancelling it on the next call stops the earlier
            // request, while the outer IO coroutine only hosts it.
            requestBottomBarUnReadCountJob = launch {
                requestBottomBarUnReadCountRequest(this@MainViewModel)
            }

        }
    }

    //更新消息未读数
    internal fun updateMessageBadge(count: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Ignored until bottom navigation has loaded. Other keys in an existing map are kept:
            // with {nav_contact=2} and count 5, the map becomes {nav_contact=2, nav_message=5}.
            if (_bottomItem.value is NavState.OnSuccess) {
                val map = (if (_badge.value is BottomBarBadgeState.OnSuccess) {
                    val old = _badge.value
                    (old as BottomBarBadgeState.OnSuccess).map
                } else {
                    mutableStateMapOf()
                }).apply {
                    put(
                        "nav_message",
                        count
                    )
                }
                // A fresh wrapper around the same map is needed because the map was changed in
                // place. Identity-based equals makes StateFlow emit the new wrapper.
                _badge.value =
                    BottomBarBadgeState.OnSuccess(map)
            }
        }
    }

    fun requestUserInfo(
        onAccessTokenIsEmpty: () -> Unit = RequestUserInfoDefault1,
        successToGetUserInfo: (UserInfo) -> Unit = RequestUserInfoDefault2,
        failedToGetUserInfo: (DDOkHttpException) -> Unit = RequestUserInfoDefault3
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            requestUserInfoRequest(onAccessTokenIsEmpty, successToGetUserInfo, failedToGetUserInfo)
        }
    }

    fun processPushIntent(
        activityKt: Activity
    ) {
        val intent = activityKt.intent
        val conversationType = intent.getStringExtra("conversationType")
        // clickToId is used only when toId is absent.
        val toId = intent.getStringExtra("toId") ?: intent.getStringExtra("clickToId")
        val privateChat =
            if (!intent.getBooleanExtra("isDisablePrivateChat", false)) 1 else 0
        val messageId = intent.getStringExtra("messageId")
        val conferenceInfo = JSON.parseObject(intent.getStringExtra("conferenceInfo"))
        val roomId = conferenceInfo?.getString("id")
        val roomType = conferenceInfo?.getString("type")
        val title = conferenceInfo?.getString("title")
        val inviterId = intent.getStringExtra("fromId")
        val regex = Regex("^anxin://[\\w.]+/setting")

        LogServer.debug(
            "IntentUri",
            "$conversationType $toId $messageId"
        )

        // Checked first. A call invitation needs all four values, and when they are present it
        // wins over any conversation extras in the same intent.
        if (roomId != null && roomType != null && title != null && inviterId != null) {
            val newIntent = Intent()
            newIntent.putExtra("room", roomId)
            newIntent.putExtra("type", roomType)
            newIntent.putExtra("inviteId", inviterId)
            newIntent.putExtra("title", title)
            newIntent.putExtra("joinUrl", intent.getStringExtra("joinUrl"))
            newIntent.putExtra("provider", intent.getStringExtra("provider"))
            newIntent.action = ACTION_VOIP_RECEIVER
            // The explicit component means the broadcast is delivered only to VoipReceiverKt in
            // this package.
            newIntent.component = ComponentName(activityKt.packageName, VoipReceiverKt::class.java.name)
            activityKt.sendBroadcast(newIntent)
        } else if (conversationType != null && toId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                processPushIntentRequest(conversationType, toId, privateChat, messageId, activityKt)
            }

        } else if (regex.containsMatchIn(intent.dataString.orEmpty()) && Regex("/setting\$").containsMatchIn(
                intent.dataString.orEmpty()
            )
        ) {
            val openIntent = Intent()
            openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            openIntent.setClass(activityKt, SettingActivityKt::class.java)
            activityKt.startActivity(openIntent)
        }
    }

    fun reset() {
        // Returns all three flows to their initial states. updateMessageBadge writes nothing until
        // the bottom item is OnSuccess again.
        _badge.value = BottomBarBadgeState.Loading
        _bottomItem.value = NavState.Init
        _moreToolBadgeState.value = MapLoadState.MapLoadInit
        receiveMessageJob?.cancel()
        clazzUtil.clearAllFragments()
        // No dispatcher is given, so resetRequest runs on the main dispatcher of viewModelScope.
        viewModelScope.launch {
            resetRequest()
        }
    }

    fun showUpdateDialog(
        version: VersionCheckState.VersionInfo
    ) {
        _showUpdateDialogState.value = VersionCheckState.OnReceive(version)
    }


    fun translation(activityKt: BaseActivity, item: NavItem) {
        val currentFragment: Fragment? = clazzUtil.currentFragment
        val transaction = activityKt.supportFragmentManager.beginTransaction()
        // The current fragment is hidden only if it is visible.
        currentFragment?.apply {
            if (isVisible) {
                transaction.hide(this)
            }
        }
        // If no fragment is registered under item.id, only the hide is committed, and
        // currentFragment is left unchanged.
        clazzUtil.fragments[item.id]?.also {
            transaction.show(it)
            // The socket count goes up when switching to a notify fragment and down otherwise.
            // This happens once per switch, even when the same tab is selected again.
            if (it.isNotify) {
                imSocket.addCount()
            } else {
                imSocket.downCount()
            }
            clazzUtil.currentFragment = it
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, but the change is then not part of that saved state.
        transaction.commitAllowingStateLoss()
    }


}
