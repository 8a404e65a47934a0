/*
 * Defines the fixed set of screen routes as singleton objects, each holding an "im" URI string.
 * Member extensions parse that string on every access to expose its host, scheme, path and query
 * parameters. They resolve only where a NavigatorScreen is in scope as dispatch receiver, which is
 * why the router wraps its host checks in with(...).
 */
package xyz.garvotro.router

import android.net.Uri

sealed class NavigatorScreen private constructor(
    val path: String
) {

    val NavigatorScreen.uri: Uri
        get() = Uri.parse(path)

    /**
     * @return 带有域名的.com,也有带做二级的im://CHAT_TO/
     */
    val NavigatorScreen.host: String?
        get() = uri.host

    /**
     * @return 本地路由：scheme:xxxx。外部路由：scheme://xxx
     */
    val NavigatorScreen.scheme: String?
        get() = uri.scheme

    val NavigatorScreen.urlPath: String?
        get() = uri.path

    /**
     * 获取path参数 ?key=value 或者 ?key={value}&key2={value}
     */
    fun NavigatorScreen.pathParam(key: String): String? {
        return uri.getQueryParameter(key)
    }


    /**
     * These objects all share the host "native" and differ only in urlPath, such as "/chat".
     */
    data object ChatScreen : NavigatorScreen("im://native/chat")
    data object WebViewScreen : NavigatorScreen("im://native/webView")
    data object MessageListScreen : NavigatorScreen("im://native/messages")
    data object SettingScreen : NavigatorScreen("im://native/settings")
    data object LiveScreen : NavigatorScreen("im://native/live")
    data object PersonalScreen : NavigatorScreen("im://native/profile")
    data object MainScreen : NavigatorScreen("im://native/main")
    data object AddFriendScreen : NavigatorScreen("im://native/addFriend")
    data object SplashScreen : NavigatorScreen("im://native/splash")
    data object SmsLoginScreen : NavigatorScreen("im://native/smsLogin")
    data object UserInfoScreen : NavigatorScreen("im://native/userInfo")
    data object StartConferenceScreen : NavigatorScreen("im://native/startConference")
    data object IMNativePlugin : NavigatorScreen("im://native/plugin")


    //TODO host一定要和uri一致
    data object OutSideChatScreen : NavigatorScreen("im://CHAT_TO")
}
