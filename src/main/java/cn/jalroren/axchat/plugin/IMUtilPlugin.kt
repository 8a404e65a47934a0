/*
 * Dispatches string actions from the host to handlers for location lookup, permission dialogs,
 * push control, login, user info, user selection for sharing, navigation, message sending and
 * toasts. execute wraps the incoming map in a JSON object, and each branch reads its fields from
 * that object and answers through the per-call callback. The permission and user-selection
 * branches also report through broadcastCallBack, which only init sets, so they cannot broadcast
 * before init has run. userInfo persists between calls: IM_setCurrentUserInfo writes it and
 * getCurrentUserInfo reads it back. A null action or an unrecognised action does nothing after the
 * super call.
 */
package cn.jalroren.axchat.plugin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.user.select.SelectUserActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.push.common.Push
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.str
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo
import torrirex.PluginCallback
import torrirex.onFailure
import torrirex.onSuccess
import kotlin.reflect.full.createInstance
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.onSuccess
import xyz.garvotro.router.put

class IMUtilPlugin : IMPlugin {
    override val name: String
        get() = "IMUtilPlugin"


    override fun isLogin(): Boolean {
        return super.isLogin()
    }

    /**
     * Some branches answer at once and others answer later, from a dialog, a location update, a
     * selection screen or navigation. Several branches return without calling callBack when a
     * required field is missing.
     */
    override fun execute(
        context: Context,
        action: String?,
        map: Map<String, Any>?,
        callBack: PluginCallback?
    ) {
        super.execute(context, action, map, callBack)
        if (action == null) return
        // A null map becomes an empty object, so each later getter sees a missing key and returns
        // null instead of failing on a null receiver.
        val jsonData: JSONObject = JSONObject(map ?: mapOf())
        LogServer.debug(name, action)
        when (action) {
            "getLocation" -> {
                // The trailing "?: Unit" keeps the early return typed as Unit when callBack is
                // null.
                val locationManager = context.getSystemService(LocationManager::class.java)
                    ?: return callBack?.onFailure("获取locationManager失败") ?: Unit

                // "gps" is the default provider. The loop replaces it with the first provider in
                // the enabled-provider list that still reports itself enabled; for a list of
                // ["passive", "network"] it picks "passive".
                var providerStr = "gps"

                for (provider in locationManager.getProviders(true)) {
                    if (locationManager.isProviderEnabled(provider)) {
                        providerStr = provider
                        break
                    }
                }

                // All of the location work happens inside onAgree, after the user consents; a
                // refusal only shows a toast and never calls callBack.
                PermissionUtilsKt.requestLocationPermission(
                    context,
                    permissions = arrayListOf(),
                    title = context.getString(R.string.permission_request_clarification),
                    message = context.getString(R.string.app_need_location_permission),
                    onAgree = {
                        if (!locationManager.isProviderEnabled(providerStr)) {
                            callBack?.onFailure(context.getString(R.string.plz_enable_location_service))
                        } else {
                            // The request fails only when both fine and coarse permission are
                            // missing; either one is enough to continue.
                            if (ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.ACCESS_FINE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                callBack?.onFailure(context.getString(R.string.get_location_failure))
                                return@requestLocationPermission
                            }
                            // A cached fix from the chosen provider is returned at once as code
                            // 200, and live updates are requested only when no such fix exists.
                            var lastLocation: Location? =
                                locationManager.getLastKnownLocation(providerStr)

                            if (lastLocation != null) {
                                val point = JSONObject().apply {
                                    put("longitude", lastLocation.longitude)
                                    put("latitude", lastLocation.latitude)
                                    put("altitude", lastLocation.altitude)
                                    put("speed", lastLocation.speed)
                                }
                                val data = JSONObject().apply {
                                    put("code", 200)
                                    put("point", point)
                                    put("message", "获取位置成功")
                                }
                                callBack?.onSuccess(data)
                            } else {

                                // createInstance needs LocationService to have a constructor with
                                // no required parameters. Its success handler forwards the result,
                                // and its failure handler replaces any error with a fixed message.
                                val locationService = LocationService::class.createInstance()
                                locationService.onSuccess {
                                    callBack?.onSuccess(it)
                                }
                                locationService.onFailure {
                                    callBack?.onFailure("获取位置失败")
                                }
                                // Each call to locationListener() creates a new listener and
                                // records it in listeners. The shared delivered flag forwards only
                                // the first fix from any provider, and that first fix also
                                // unregisters every recorded listener. For example, if the network
                                // fix arrives before the gps fix, both listeners are removed and a
                                // late gps callback is ignored.
                                val listeners = mutableListOf<LocationListener>()
                                var delivered = false
                                fun locationListener() = LocationListener { location ->
                                    if (delivered) return@LocationListener
                                    delivered = true
                                    listeners.forEach { locationManager.removeUpdates(it) }
                                    val point = JSONObject().apply {
                                        put("longitude", location.longitude)
                                        put("latitude", location.latitude)
                                        put("altitude", location.altitude)
                                        put("speed", location.speed)
                                    }
                                    val data = JSONObject().apply {
                                        put("code", 200)
                                        put("point", point)
                                        put("message", "获取位置成功")
                                    }
                                    locationService.onSuccess(data)
                                }.also { listeners.add(it) }
                                // 依次向 gps、当前可用定位方式和 network 请求位置更新，失败时忽略
                                try {
                                    // Updates are requested at most every 1000 ms. When
                                    // providerStr is also "gps", the gps provider ends up with two
                                    // listeners, and both are removed on the first fix.
                                    locationManager.requestLocationUpdates(
                                        "gps", 1000, 0f, locationListener()
                                    )
                                } catch (_: Throwable) {
                                }
                                try {
                                    locationManager.requestLocationUpdates(
                                        providerStr, 1000, 0f, locationListener()
                                    )
                                } catch (_: Throwable) {
                                }
                                try {
                                    // The network request uses a 1 metre minimum distance, while
                                    // the other two requests use 0.
                                    locationManager.requestLocationUpdates(
                                        "network", 1000, 1f, locationListener()
                                    )
                                } catch (_: Throwable) {
                                }
                            }
                        }
                    },
                    onRefuse = {
                        ToastManager.enqueueToast(context.getString(R.string.app_need_location_permission))
                    }
                )
            }

            "IM_Permission_Request" -> {
                val permissions = jsonData?.getJSONArray("permissions")?.toJavaList(String::class.java)
                // A missing or empty "permissions" array fails at once, before any dialog appears.
                if (permissions.isNullOrEmpty()) return callBack?.onFailure("权限为空") ?: Unit
                // The title falls back to the generic clarification string, and the message falls
                // back to an empty string.
                val title = jsonData.getString("title")
                    ?: context.getString(R.string.permission_request_clarification)
                val message = jsonData.getString("message") ?: ""
                // The outcome goes to both the caller and the broadcast channel. On success the
                // caller gets {"result": true} and the broadcast gets an empty object.
                PermissionUtilsKt.permissionDialog(
                    context,
                    title,
                    message,
                    permissions = permissions,
                    onAgree = {
                        callBack?.onSuccess(JSONObject(mapOf("result" to true)))
                        broadcastCallBack?.onSuccess(JSONObject())
                    },
                    onRefuse = {
                        callBack?.onFailure("没有授权")
                        broadcastCallBack?.onFailure("没有授权")
                    }
                )

            }

            "IM_Push_Control" -> {
                // When "status" is absent, push state is left unchanged and callBack is never
                // invoked.
                jsonData?.getBoolean("status")?.let {
                    if (it) {
                        with(Push) { context.resumePush() }
                    } else {
                        with(Push) { context.pausePush() }
                    }
                    callBack?.onSuccess(JSONObject())
                }
            }

            "IM_Login" -> {
                // When either credential is missing, the branch returns silently. Otherwise
                // LoginCallback turns the login response into callBack results.
                val userName = jsonData?.getString("userName") ?: return
                val password = jsonData.getString("password") ?: return
                LoginClientKt.login(userName, password, LoginCallback(callBack))
            }

            "IM_setCurrentUserInfo" -> {
                // The whole stored object is replaced by this call's parameters; the old and new
                // values are not merged.
                userInfo = jsonData
                LogServer.debug(name, "设置用户信息成功${userInfo?.toJSONString()}")
                callBack?.onSuccess(JSONObject())
            }

            "getCurrentUserInfo" -> {
                // Before any IM_setCurrentUserInfo call, this returns an empty object rather than
                // null.
                LogServer.debug(name, userInfo?.toJSONString() ?: "")
                callBack?.onSuccess(userInfo ?: JSONObject())
            }

            "IM_selectUser" -> {
                // The branch continues only when shareData exists, toSharePage is true and
                // shareType is "poi" or "user"; any other input returns with no callback.
                val shareData: JSONObject = jsonData.getJSONObject("shareData") ?: return
                if (shareData.getBoolean("toSharePage") != true) return
                // 从 toSharePage 页面跳转到下面的 SelectUserActivity 页面
                val hintText = when (shareData.getString("shareType")) {
                    "poi" -> context.getString(R.string.select_send_position)
                    "user" -> context.getString(R.string.select_share_position)
                    else -> return
                }
                // The request parameters are changed in place: the current user's id is excluded,
                // sharing is flagged and the hint becomes the title. They are then wrapped under
                // "data" and stored in the activity's static field before the activity starts.
                val excludeUserIdList = JSONArray()
                excludeUserIdList.add(UserConstants.USER_INFO.id)
                jsonData.put("excludeUserIdList", excludeUserIdList)
                jsonData.put("isShare", true)
                jsonData.put("title", hintText)
                val intentValue = JSONObject()
                intentValue.put("data", jsonData)
                SelectUserActivity.value = intentValue

                // The handler replaces itself with an empty lambda after its first run, so one
                // selection produces one broadcast. The pluginName and action fields label that
                // broadcast for its receivers.
                SelectUserActivity.onSelectUsersDone = { users ->
                    broadcastCallBack?.onSuccess(JSONObject().apply {
                        put("pluginName", "SeekLaneMapPlugin")
                        put("action", "onSelectUsersDone")
                        put("params", JSONObject().apply {
                            put("users", users)
                            put("shareData", shareData)
                        })
                    })
                    // 监听器释放
                    SelectUserActivity.onSelectUsersDone = {}
                }
                val intent = Intent();
                intent.setClass(context, SelectUserActivity::class.java);
                // This flag is needed because context may not be an Activity, and Android requires
                // it when an activity is started from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent);
                if (context is Activity) {
                    // Passing zero resources turns off the animation. API 34 and later set the
                    // open and close transitions separately, while older versions use the
                    // deprecated single call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        context.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_OPEN,
                            0,
                            0,
                            0
                        )
                        context.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_CLOSE,
                            0,
                            0,
                            0
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.overridePendingTransition(0, 0)
                    }
                }
            }

            "IM_Navigate" -> {
                // Every non-null key/value pair, including "path" itself, is forwarded as a
                // navigation parameter. callBack is invoked only on success.
                val path = jsonData?.getString("path") ?: return
                ImNavigation.navigateTo(
                    path,
                    context = context,
                    params = imNavParams {
                        jsonData.forEach { (key, value) ->
                            key?.let { value?.let { it1 ->
                                this.put(key, it1)
                            } }
                        }
                    },
                    listener = imNavListener {
                        onSuccess {
                            LogServer.debug(name, "跳转成功")
                            callBack?.onSuccess(JSONObject())
                        }
                    }
                )
            }

            "sendMessage" -> {
                // "userIds" is only checked for presence. Each entry in "data" becomes a ChatBody,
                // and entries lacking toId or conversationType are dropped.
                val users = jsonData?.getJSONObject("users") ?: return
                val userIds = users.getJSONArray("userIds") ?: return
                val dataList = jsonData.getJSONArray("data")?.toJavaList(JSONObject::class.java)
                val dataListModels = dataList?.mapNotNull {
                    val conversationInfo = ConversationInfo().apply {
                        toId = it.getString("toId") ?: return@mapNotNull null
                        conversationType = it.getString("conversationType")
                            ?: return@mapNotNull null
                    }
                    ChatBody.ChatBodyFactory.createChatBody(
                        conversationInfo,
                        it.getJSONObject("content"),
                        "CHAT"
                    )
                } ?: emptyList()
                val userList = (users.getJSONArray("userList")
                    ?.toJavaList(JSONObject::class.java))?.mapNotNull { user ->
                    user.getString("userName")
                } ?: emptyList()
                // Names and messages are paired by position, so dataListModels must hold at least
                // as many items as userList. For example, three data entries with one missing toId
                // leave two models, which serve userList indices 0 and 1. No callback is sent.
                userList.forEachIndexed { index, s ->
                    LogServer.debug(name, "向$s 发送消息${dataListModels.get(index).str()}")
                    App.instance.getImSocket().sendWithOutChannel(dataListModels[index])
                }
            }

            "IM_Toast" -> {
                val text = jsonData?.getString("text") ?: return
                // useCustom defaults to false and autoCancel to true when absent.
                val useCustom = jsonData.getBoolean("useCustom") ?: false
                val autoCancel = jsonData.getBoolean("autoCancel") ?: true
                ToastManager.enqueueToast(text, useCustom, autoCancel)
            }
        }
    }


    /**
     * Only IM_setCurrentUserInfo writes this value and only getCurrentUserInfo reads it. It lasts
     * as long as this plugin instance.
     */
    private var userInfo: JSONObject? = null

    /**
     * Null until init runs, so broadcasts made before then are dropped by the safe calls.
     */
    private var broadcastCallBack: PluginCallback? = null

    override fun init(context: Context, map: Map<String, Any>?, broadcastCallBack: PluginCallback?) {
        super.init(context, map, broadcastCallBack)
        this.broadcastCallBack = broadcastCallBack
    }

    override fun loginStart(context: Context, map: Map<String, Any>?, callBack: PluginCallback?) {
        super.loginStart(context, map, callBack)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
