/*
 * Stores route handlers on the shared ImNavigation registry and dispatches routes to them, with
 * small builders for listeners and bundle parameters. At setup, imNavigation installs the
 * replacement table and initNav then registers each route. Later, navigateTo rewrites the incoming
 * route through the same table, finds its handler and reports through the listener. Both
 * registration and lookup use urlReplace output as the key, so the table must be in place before
 * routes are registered.
 */
package xyz.garvotro.router

import android.content.Context
import android.net.Uri
import cn.jalroren.axchat.logger.LogServer
import torrirex.BundleBuilder

//内部路由通过scheme判断，外部路由通过url判断
fun canUseInternalRouter(url: String): Boolean {
    val uri = Uri.parse(url) ?: return false
    return when (uri.scheme) {
        "im" -> {
            val uriHost = uri.host
            with(NavigatorScreen.PersonalScreen) {
                when (uriHost) {
                    "CHAT_TO" -> true
                    NavigatorScreen.ChatScreen.host -> true
                    NavigatorScreen.WebViewScreen.host -> true
                    NavigatorScreen.PersonalScreen.host -> true
                    NavigatorScreen.MainScreen.host -> true

                    NavigatorScreen.SplashScreen.host -> true
                    NavigatorScreen.SettingScreen.host -> true
                    NavigatorScreen.OutSideChatScreen.host -> true
                    NavigatorScreen.SmsLoginScreen.host -> true
                    NavigatorScreen.StartConferenceScreen.host -> true
                    NavigatorScreen.IMNativePlugin.host -> true
                    NavigatorScreen.UserInfoScreen.host -> true
                    NavigatorScreen.AddFriendScreen.host -> true
                    else -> false
                }
            }
        }

        else -> false
    }
}

fun imNavListener(block: ImNavListener.() -> Unit): ImNavListener {
    return ImNavListener().also(block)
}

fun ImNavListener.onFailure(block: (Throwable) -> Unit) {
    this.onFailure = block
}

fun ImNavListener.onStart(block: () -> Unit) {
    this.onStart = block
}

fun ImNavListener.onSuccess(block: () -> Unit) {
    this.onSuccess = block
}

fun imNavParams(block: BundleBuilder.() -> Unit): BundleBuilder {
    return BundleBuilder().also(block)
}

fun BundleBuilder.put(key: String, value: Any) {
    params[key] = value
}


fun imNavigation(
    urlReplaceMap: MutableMap<String, String>,
    block: ImNavigation.() -> Unit
): ImNavigation {

    // The table is assigned and the block applied on one shared ImNavigation, and that same
    // instance is returned.
    return ImNavigation.also {

        it.urlReplaceMap = urlReplaceMap
        it.apply(block)
    }
}


fun ImNavigation.initNav(
    route: String,
    isDefault: Boolean = false,
    block: BundleBuilder.(context: Context) -> Unit
) {
    val url = urlReplace(route)
    LogServer.debug("ImNavigation", "注册路由:$route ==> $url")
    navigationMap[url] = block
    if (isDefault) {
        default = block
    }
}

/**
 * 触发路由
 */
fun ImNavigation.navigateTo(
    route: String,
    context: Context,
    params: BundleBuilder,
    listener: ImNavListener = imNavListener { }
) {
    listener.onStart()

    val fullRoute = urlReplace(route)
    val cleanRoute = fullRoute.substringBefore("?")

    // 1. 精确匹配
    var block: (BundleBuilder.(Context) -> Unit)? = navigationMap[cleanRoute]
    if (route.startsWith("http")) {
        block = navigationMap[urlReplace(NavigatorScreen.WebViewScreen.path)]
    } else if (route.startsWith("/")) {
        block = navigationMap[urlReplace(NavigatorScreen.WebViewScreen.path)]
    }

    // A missing handler is reported through onFailure, not thrown. If the handler itself throws,
    // onSuccess is skipped and the exception propagates.
    if (block != null) {
        block.invoke(params, context)
        listener.onSuccess()
    } else {
        LogServer.debug("ImNavigation", "没找到route:$route ==> $cleanRoute")
        listener.onFailure(Throwable("没有找到类"))
    }
}

fun ImNavigation.navigateToDefault(
    params: BundleBuilder,
    context: Context,
    listener: ImNavListener = imNavListener { }
) {
    listener.onStart()
    default(params, context)
    listener.onSuccess()
}


fun ImNavigation.updateReplaceMap(key: String, value: String) {
    this.urlReplaceMap[key] = value
}

/**
 * 按替换表替换route，并去掉?之后的部分
 */
fun ImNavigation.urlReplace(old: String): String {
    var replaced = old
    urlReplaceMap.forEach { (k, v) ->
        replaced = replaced.replace(k, v, false)
    }
    return replaced.substringBefore("?")
}
