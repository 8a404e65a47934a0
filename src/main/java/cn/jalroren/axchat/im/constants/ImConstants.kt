package cn.jalroren.axchat.im.constants

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The addresses of the IM servers and the switches of the app.
 *
 * The addresses come from the server setting (LocalServerConfigService reads them from
 * Download/axchat/server.json); the switches come from the server's config.json, kept in [config]
 * by [applyConfig]. A switch that the config does not name keeps its default.
 */
object ImConstants {

    @JvmStatic var chatServer: String = ""
    @JvmStatic var ddServer: String = ""
    @JvmStatic var staticServer: String = ""
    @JvmStatic var fileServer: String = ""
    @JvmStatic var mobileStaticServer: String = ""
    @JvmStatic var pushServer: String = ""
    @JvmStatic var userServer: String = ""

    /** The IM socket's address; the socket reconnects when it changes. */
    @JvmStatic val websocketServer = MutableStateFlow("")

    /** The config.json of the server, merged with the user's own config. */
    @JvmStatic var config: JSONObject = JSONObject()
        private set

    /** Privacy policy link of the config: HasUrl or HasNotUrl once the config is read. */
    @JvmStatic val privacyPolicyUrl = MutableStateFlow<PolicyUrlState>(PolicyUrlState.Init)

    /** Maintenance page of the config: the start opens it instead of the app when present. */
    @JvmStatic val maintenanceState = MutableStateFlow<UrlState>(UrlState.Init)

    /** True lets the screens rotate, false keeps them in portrait. */
    @JvmStatic val screenOrientation = MutableStateFlow(false)

    /** Takes a new config and updates the values that are kept as flows. */
    @JvmStatic
    fun applyConfig(json: JSONObject?) {
        config = json ?: JSONObject()
        val policy = string("privacyPolicyUrl")
        privacyPolicyUrl.value = if (policy.isEmpty()) PolicyUrlState.HasNotUrl else PolicyUrlState.HasUrl(policy)
        val maintenance = string("maintenanceUrl")
        maintenanceState.value = if (maintenance.isEmpty()) UrlState.NotHasUrl else UrlState.HasUrl(maintenance)
        screenOrientation.value = bool("isEnableScreenRotation", false)
    }

    private fun string(key: String, default: String = ""): String = config.getString(key) ?: default
    private fun bool(key: String, default: Boolean): Boolean = config.getBoolean(key) ?: default
    private fun int(key: String, default: Int): Int = config.getInteger(key) ?: default
    private fun long(key: String, default: Long): Long = config.getLong(key) ?: default

    @JvmStatic val liveServer: String get() = string("liveServer")
    @JvmStatic val updateUrl: String get() = string("updateUrl")
    @JvmStatic val updateChannels: String get() = string("updateChannels")
    @JvmStatic val registerUrl: String get() = string("registerUrl")
    @JvmStatic val copyrightUrl: String get() = string("copyrightUrl")
    @JvmStatic val complainUrl: String get() = string("complainUrl")
    @JvmStatic val icp: String get() = string("icp")
    @JvmStatic val defaultOpenFileType: String get() = string("defaultOpenFileType")
    @JvmStatic val conferenceProvider: String get() = string("conferenceProvider")
    @JvmStatic val passwordEncryption: String get() = string("passwordEncryption")
    @JvmStatic val sendMessageType: String get() = string("sendMessageType", "websocket")
    @JvmStatic val splashScaleMode: String get() = string("splashScaleMode", "crop")
    @JvmStatic val voiceInputEngine: String get() = string("voiceInputEngine")

    @JvmStatic val splashTimeout: Int get() = int("splashTimeout", 0)
    @JvmStatic val maxRecordSeconds: Int get() = int("maxRecordSeconds", 60)
    @JvmStatic val backgroundResetTime: Long get() = long("backgroundResetTime", 0L)
    @JvmStatic val showBottomBarTimeOut: Long get() = long("showBottomBarTimeOut", 0L)

    @JvmStatic val enableFriend: Boolean get() = bool("enableFriend", false)
    @JvmStatic val useNewDepartmentApi: Boolean get() = bool("useNewDepartmentApi", false)
    @JvmStatic val showOnlineStatus: Boolean get() = bool("showOnlineStatus", false)
    @JvmStatic val allowUseInternalAudioVideo: Boolean get() = bool("allowUseInternalAudioVideo", false)
    @JvmStatic val hideTabBarInitially: Boolean get() = bool("hideTabBarInitially", false)
    @JvmStatic val isDisableCapture: Boolean get() = bool("isDisableCapture", false)
    @JvmStatic val isEnableApplicationNotification: Boolean get() = bool("isEnableApplicationNotification", false)
    @JvmStatic val isEnableBurnAfterReading: Boolean get() = bool("isEnableBurnAfterReading", false)
    @JvmStatic val isEnableConference: Boolean get() = bool("isEnableConference", false)
    @JvmStatic val isEnableDisableForward: Boolean get() = bool("isEnableDisableForward", false)
    @JvmStatic val isEnableKeepAlive: Boolean get() = bool("isEnableKeepAlive", false)
    @JvmStatic val isEnablePush: Boolean get() = bool("isEnablePush", false)
    @JvmStatic val isEnableRefreshToken: Boolean get() = bool("isEnableRefreshToken", false)
    @JvmStatic val isEnableDownload: Boolean get() = bool("isEnableDownload", true)
    @JvmStatic val isEnableSmsLogin: Boolean get() = bool("isEnableSmsLogin", false)
    @JvmStatic val isEnableSecret: Boolean get() = bool("isEnableSecret", false)
    @JvmStatic val isEnableGroup: Boolean get() = bool("isEnableGroup", true)
    @JvmStatic val isEnableSearchMessage: Boolean get() = bool("isEnableSearchMessage", false)
    @JvmStatic val isEnableUserStatus: Boolean get() = bool("isEnableUserStatus", false)
    @JvmStatic val isEnableDownloadVideo: Boolean get() = bool("isEnableDownloadVideo", true)

    // Switches that some callers read as calls.
    @JvmStatic @JvmName("isEnableSecretOf") fun isEnableSecret(): Boolean = isEnableSecret
    @JvmStatic @JvmName("isEnableGroupOf") fun isEnableGroup(): Boolean = isEnableGroup
    @JvmStatic @JvmName("isEnableSearchMessageOf") fun isEnableSearchMessage(): Boolean = isEnableSearchMessage
    @JvmStatic @JvmName("isEnableUserStatusOf") fun isEnableUserStatus(): Boolean = isEnableUserStatus
    @JvmStatic @JvmName("isEnableDownloadVideoOf") fun isEnableDownloadVideo(): Boolean = isEnableDownloadVideo
    @JvmStatic @JvmName("getUpdateUrlOf") fun getUpdateUrl(): String = updateUrl
    @JvmStatic fun isDefaultAutoLogin(): Boolean = bool("isDefaultAutoLogin", true)
    @JvmStatic fun isEnablePluginLogin(): Boolean = bool("isEnablePluginLogin", false)
    @JvmStatic fun isEnableEndPointLogin(): Boolean = bool("isEnableEndPointLogin", false)
    @JvmStatic fun isEnableFoldMode(): Boolean = bool("isEnableFoldMode", false)
    @JvmStatic fun isEnableFavorite(): Boolean = bool("isEnableFavorite", false)
}
