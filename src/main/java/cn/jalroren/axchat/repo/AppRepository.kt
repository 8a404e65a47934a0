package cn.jalroren.axchat.repo

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.AppForegroundStatus
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.data.MeetingState
import cn.jalroren.axchat.data.MessageNotifyState
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AppContext
import torrirex.ConversationInfo
import java.util.concurrent.CopyOnWriteArrayList
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import cn.jalroren.axchat.impl.LocalServerConfigService
import cn.jalroren.axchat.utils.httpClient
import cn.jalroren.axchat.utils.jsonMerge
import io.ktor.client.request.get
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

object AppRepository {

    /**
     * 记录所有在线的会议，及其所在会议中的状态
     */
    val currentConferenceMap: MutableMap<String, Boolean> = CurrentConferenceMap()

    /**
     * Holds null until a conference list has been stored.
     */
    private val _conferenceList = MutableStateFlow<MeetingState?>(null)
    val conferenceList get() = _conferenceList

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The app's config: Init until it is first read, then OnFinished with the server's config.json
     * merged with the user's own config, or OnFailure.
     */
    private val _config = MutableStateFlow<ConfigState>(ConfigState.Init)
    val config: StateFlow<ConfigState> = _config.asStateFlow()
    val configState: ConfigState get() = _config.value

    /** Starts reading the server setting and the server's config in the background. */
    fun init() {
        scope.launch { loadConfig() }
    }

    /**
     * Reads the server setting (LocalServerConfigService, which also fetches config.json from the
     * chat server) and publishes the config. The user's own config is merged in at log-in
     * (zipConfig).
     */
    suspend fun loadConfig(): ConfigState {
        _config.value = ConfigState.Loading
        val state = LocalServerConfigService().getConfig()
            .mapCatching { JSON.parseObject(String(it, Charsets.UTF_8)) ?: JSONObject() }
            .fold({ ConfigState.OnFinished(it) }, {
                LogServer.error("AppRepository", "config", it)
                ConfigState.OnFailure(it.message ?: it.toString())
            })
        changeConfigState(state)
        return state
    }

    fun changeConfigState(state: ConfigState) {
        if (state is ConfigState.OnFinished) {
            ImConstants.applyConfig(state.data)
        }
        _config.value = state
    }

    /** The current config merged with a user's own config (the user's values win). */
    fun zipConfig(userConfig: JSONObject?, onResult: (JSONObject) -> Unit) {
        val base = JSONObject(HashMap(ImConstants.config.innerMap))
        onResult(if (userConfig == null) base else jsonMerge(userConfig, base))
    }

    /** Hands over the config data, reading it first when it was not read yet or failed. */
    fun getConfig(onResult: (data: JSONObject, old: ConfigState) -> Unit) {
        scope.launch {
            val old = configState
            val state = if (old is ConfigState.OnFinished) old else loadConfig()
            onResult(state.data ?: JSONObject(), old)
        }
    }


    /** The screens' labels in a language (a code such as "zh"): none are packaged, so null. */
    suspend fun readLanguageJson(language: String, onResult: (JSONObject?) -> Unit) = onResult(null)

    /**
     * Logs out and opens the log-in page. onSuccess runs once the session is gone. The log-in
     * state goes back to Init, as a fresh start has it, so the next start logs in again.
     */
    fun clearAndToLogin(onSuccess: () -> Unit = ClearAndToLoginAction) {
        val app: Context = AppContext.getApp() ?: return
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateInit)
        toLogin(app, onSuccess)
    }

    /**
     * Ends the session on the server (a failure is only logged), forgets the token and the user,
     * and opens the log-in page as the only screen. The log-in state is left as the caller set it.
     */
    fun toLogin(context: Context, onSuccess: () -> Unit) {
        val token = UserConstants.getToken()
        if (!token.isNullOrEmpty()) {
            scope.launch {
                runCatching { httpClient.get("${ImConstants.chatServer}/api/logout") }
                    .onFailure { LogServer.debug("logout", it.message) }
            }
        }
        UserConstants.clearToken()
        UserConstants.USER_INFO = null
        _loggedOut.value = true
        val intent = Intent().setClassName(context, "cn.jalroren.axchat.ui.user.LoginActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        runCatching { context.startActivity(intent) }.onFailure { LogServer.error(it) }
        onSuccess()
    }

    /** True once toLogin ran in this run (a log-out, or a start with no session). */
    private val _loggedOut = MutableStateFlow(false)
    val loggedOut: StateFlow<Boolean> = _loggedOut.asStateFlow()

    /** The conferences that are running now, as the server lists them (requestConferenceData). */
    val conferences: MutableList<JSONObject> = CopyOnWriteArrayList()

    /** Drops a conference that was ended or that the user was removed from. */
    fun removeConference(id: String) {
        conferences.removeAll(DeleteConferenceFilter(id))
        currentConferenceMap.remove(id)
    }

    /** The unread count of the conversation list, shown on the message tab's badge. */
    val messageListUnReadCount = MutableStateFlow(0L)

    /** The message list's "notifications are off" tip; the user closing it keeps it closed. */
    val messageNotifyState = MutableStateFlow<MessageNotifyState>(MessageNotifyState.Init)

    fun dismissNotifyTip() {
        messageNotifyState.value = MessageNotifyState.UserClosed
    }

    /** Init until the network is reported (OnAvailable or OnLost). */
    val netWorkStatus = MutableStateFlow<NetWorkStatus>(NetWorkStatus.Init)

    /** Foreground until told otherwise. */
    val appForegroundStatus = MutableStateFlow<AppForegroundStatus>(AppForegroundStatus.Foreground)

    /** The index of the main screen's tab that shows. */
    var currentMainViewIndex: Int = 0
        @JvmName("changeCurrentMainViewIndex") set

    fun setCurrentMainViewIndex(index: Int) {
        currentMainViewIndex = index
    }

    /** The conversation open in the chat screen, if any. */
    val currentConversation = MutableStateFlow<ConversationInfo?>(null)

    /**
     * The main screen's tabs, from the config's "navs" (id, title, url, icon, selectedIcon,
     * isPrimary, badgeDataUrl, isNotify, hideHead). Without them, the built-in four: messages
     * (shown first), contacts, the workbench page of the static server, and me, each with its
     * icon in the assets (tinted by the bar: the selected tab in the primary colour).
     */
    fun transformNavItem(data: JSONObject, context: Context): List<NavItem> {
        val navs = data.getJSONArray("navs")?.toJavaList(JSONObject::class.java)
        if (!navs.isNullOrEmpty()) return navs.map {
            NavItem(
                id = it.getString("id").orEmpty(),
                title = it.getString("title").orEmpty(),
                url = it.getString("url").orEmpty(),
                icon = it.getString("icon").orEmpty(),
                selectedIcon = it.getString("selectedIcon").orEmpty(),
                isPrimary = it.getBooleanValue("isPrimary"),
                badgeDataUrl = it.getString("badgeDataUrl").orEmpty(),
                isNotify = it.getBooleanValue("isNotify"),
                hideHead = it.getBooleanValue("hideHead"),
            )
        }
        return listOf(
            NavItem(id = "nav_message", title = "Messages", url = "fragment://cn.jalroren.axchat.ui.message.MessageFragment", isPrimary = true, isNotify = true),
            NavItem(id = "nav_contact", title = context.getString(R.string.contact), url = "fragment://cn.jalroren.axchat.ui.contact.ContactFragment"),
            NavItem(id = "nav_work", title = "Workbench", url = "${ImConstants.mobileStaticServer}/external/workbench/index.html"),
            NavItem(id = "nav_my", title = "Me", url = "fragment://cn.jalroren.axchat.ui.user.MyFragment"),
        ).map { it.copy(icon = "file:///android_asset/${it.id}.png") }
    }

    /** Opens the main screen as the only screen (after a log-in). */
    fun toMain(context: Context) {
        val intent = Intent().setClassName(context, "cn.jalroren.axchat.activity.MainActivityKt")
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }.onFailure { LogServer.error(it) }
    }

    /**
     * 获取角标数量的回调，失败时只记录日志
     */
    class BadgeCountCallback(
            private val badgeUrl: Ref.ObjectRef<String>,
            private val onSuccess: (Long) -> Unit
    ) : ResponseCallback<JSONObject> {

        /**
         * Failures are only logged; onSuccess is not invoked, so the caller receives no count.
         */
        override fun onFail(httpException: DDOkHttpException) {
            LogServer.debug("getBadgeCount", "${badgeUrl.element}   ==> $httpException")
        }

        override fun onSuccess(badgeData: JSONObject) {
            LogServer.debug("getBadgeCount", badgeData.toJSONString())
            // A response without a badge field counts as 0.
            val badge = badgeData.getLong("badge") ?: 0L
            LogServer.debug("getBadgeCount", "${badgeUrl.element}   ==> $badge")
            onSuccess.invoke(badge)
        }
    }

    /**
     * 获取用户信息的回调，出错时以 DDOkHttpException 作为结果恢复协程
     */
    class UserInfoCallback(private val continuation: CancellableContinuation<Any>) :
            ResponseCallback<JSONObject?> {

        /**
         * Errors are delivered as the resumed value, not thrown, so the caller must check whether
         * it got a UserInfo or a DDOkHttpException. Resuming twice throws, hence the isActive
         * guard on every resume.
         */
        override fun onFail(httpException: DDOkHttpException) {
            if (continuation.isActive) {
                continuation.resume(httpException)
            }
        }

        override fun onSuccess(jsonObject: JSONObject?) {
            if (jsonObject == null) {
                if (continuation.isActive) {
                    continuation.resume(DDOkHttpException("jsonObject==null"))
                }
                return
            }
            // Conversion failures are logged and reported the same way as an empty result.
            runCatching {
                val info = jsonObject.toJavaObject(UserInfo::class.java)
                if (info != null) {
                    if (continuation.isActive) {
                        continuation.resume(info)
                    }
                } else if (continuation.isActive) {
                    continuation.resume(DDOkHttpException("\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a"))
                }
            }.onFailure {
                LogServer.error(it)
                if (continuation.isActive) {
                    continuation.resume(DDOkHttpException("\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a"))
                }
            }
        }
    }

    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {}

        override fun onLost(network: Network) {}

        override fun onUnavailable() {}
    }

    object ConfigStateCollector : FlowCollector<ConfigState> {
        override suspend fun emit(value: ConfigState) {}
    }

    /**
     * 获取会议列表的回调，过滤掉已在会议中的会议后更新会议列表
     */
    class ConferenceListCallback(private val continuation: CancellableContinuation<List<JSONObject>>) :
            ResponseCallback<JSON?> {

        /**
         * Failure resumes with an empty list rather than an exception.
         */
        override fun onFail(httpException: DDOkHttpException) {
            httpException.printStackTrace()
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(json: JSON?) {
            if (json == null) {
                if (continuation.isActive) {
                    continuation.resume(emptyList())
                }
                return
            }
            if (json is JSONArray) {
                // A null conversion result is treated as an empty list.
                val list: List<JSONObject> = json.toJavaList(JSONObject::class.java) ?: emptyList()
                val filtered = ArrayList<JSONObject>()
                for (item in list) {
                    val id = item.getString("id")
                    val inConference = currentConferenceMap[id]
                    // Skip conferences marked true; absent or false entries stay. E.g. map
                    // {a=true, b=false} and items a, b, c: the flow gets b, c.
                    if (inConference != null && inConference != false) {
                        continue
                    }
                    filtered.add(item)
                }
                _conferenceList.value = MeetingState.OnSuccess(filtered)
                if (continuation.isActive) {
                    // The caller receives the unfiltered list, unlike the flow above.
                    continuation.resume(list)
                }
            } else if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }
    }
}
