/*
 * Answers the page's dmap_getCurrentPosition call by getting a Bluetooth beacon result and then a
 * GPS result on an IO coroutine scope, and sending both back as one JSON reply. Each lookup turns
 * a plugin callback into a suspending call that resumes at most once. On plugin failure it resumes
 * with a fallback object instead. returnResult builds the reply, posts to the OkHttpHelper
 * handler, then to the activity's UI thread, and calls the page's onCallback with the call id.
 * SysLocationListener sends a single system location fix together with a beacon result, then
 * unregisters itself.
 */
package cn.jalroren.axchat.base.view.webview

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.PermissionUtilsKt
import cn.jalroren.axchat.utils.toAliJsonObject
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.OkHttpHelper
import torrirex.PluginCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DmapExec(private val webView: BaseWebView, private val context: Context) {
    /**
     * Keeps the waiting for plugin callbacks off the main thread; each position request is one
     * coroutine launched here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var sysLocationListener: SysLocationListener? = null

    /**
     * 蓝牙定位
     */
    private suspend fun requestBleLocation(): JSONObject =
        suspendCancellableCoroutine { cont ->
            val activity = when (val ctx = context) {
                is MutableContextWrapper -> ctx.baseContext
                else -> context
            } as? BaseActivity ?: return@suspendCancellableCoroutine

            // Asks SeekLaneMapPlugin for the current location. A plugin failure becomes an empty
            // beacons list, so the caller still gets a dmap value.
            fun startLocate(context: Context) {
                val plugin = PluginManager.findPlugin("SeekLaneMapPlugin")
                plugin?.execute(
                    context,
                    "getCurrentLocation",
                    emptyMap(),
                    object : PluginCallback {
                        override fun onSuccess(result: JSONObject) {
                            // The isActive check stops a late or repeated callback from resuming a
                            // coroutine that has already finished or been cancelled.
                            if (cont.isActive) cont.resume(result)
                        }
                        override fun onFailure(errorMsg: String) {
                            //忽略错误
                            if (cont.isActive) {
                                cont.resume(JSONObject().apply {
                                    put("beacons", emptyList<Any>())
                                })
                            }                        }
                    }
                )
            }


            // This is set before the permission request. When the activity's launcher returns from
            // the enable-Bluetooth intent, locating starts. The hook then resets itself to a
            // no-op, so later intent results do not start another lookup.
            activity.onStartIntentResult = {
                startLocate(activity)
                activity.onStartIntentResult = {  }
            }
            // If permission is granted, locating starts at once only when an adapter exists and is
            // enabled. Otherwise the user is asked to enable Bluetooth and the hook above carries
            // on. If permission is denied, the call resumes with empty beacons.
            PermissionUtilsKt.requestBlePermission(
                activity,
                activity.getString(R.string.permission_request_clarification),
                context.getString(R.string.app_need_ble_permission),
                {
                    val manager = activity.getSystemService(android.bluetooth.BluetoothManager::class.java)
                    val adapter = manager.adapter
                    val isBluetoothEnabled = adapter != null && adapter.isEnabled
                    if (!isBluetoothEnabled) {
                        // 提示用户启用蓝牙
                        ToastManager.enqueueToast(activity.getString(R.string.plz_enable_ble))
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        activity.launcher.launch(enableBtIntent)
                    } else {
                        // 蓝牙已开启，开始定位
                        startLocate(activity)
                    }

                },
                {
                    ToastManager.enqueueToast(context.getString(R.string.app_need_ble_permission))
                    if (cont.isActive) {
                        cont.resume(JSONObject().apply {
                            put("beacons", emptyList<Any>())
                        })
                    }
                }
            )
        }

    /**
     * GPS 定位，通过 IMUtilPlugin 获取
     */
    private suspend fun requestGpsLocation(): JSONObject =
        suspendCancellableCoroutine { cont ->
            val plugin = PluginManager.findPlugin("IMUtilPlugin")
            // The failure fallback keeps the shape {point: {message}}, so getJSONObject("point")
            // in the caller still finds an object.
            plugin?.execute(
                context,
                "getLocation",
                emptyMap(),
                object : PluginCallback {
                    override fun onSuccess(result: JSONObject) {
                        if (cont.isActive) cont.resume(result)

                    }

                    override fun onFailure(errorMsg: String) {
                        //忽略错误
                        if (cont.isActive) {
                            cont.resume(JSONObject().apply {
                                put("point", JSONObject().apply {
                                    put("message", errorMsg)
                                })
                            })
                        }

                    }


                })

        }
    /* ========== 统一回调 ========== */
    private fun returnResult(id: String, code: Int, data: Any?, msg: String, success: Boolean) {
        val result = AndroidJs.Result().apply {
            this.id = id
            this.code = code
            this.data = data
            this.msg = msg
            this.isSuccess = success
        }
        // Serialising and finding the activity happen on the OkHttpHelper handler, and only the
        // script call moves to the UI thread, where WebView calls belong. If the unwrapped context
        // is not an Activity, no callback is sent.
        OkHttpHelper.getHandler().post {
            val json = JSON.toJSONString(result)
            val baseContext = when (val ctx = this.context) {
                is MutableContextWrapper -> ctx.baseContext
                else -> this.context
            }
            if (baseContext is android.app.Activity) {
                baseContext.runOnUiThread {
                    this@DmapExec.webView.evalNativeJs("onCallback", id, json)
                }
            }
        }
    }

    /* ========== JS 接口 ========== */
    @JvmName(name="dmap_getCurrentPosition")
    fun dmap_getCurrentPosition(id: String, params: String) {
        val json = params.toAliJsonObject()

        // The lookups run one after the other: GPS starts only after the BLE lookup resumes, and
        // the reply goes out only after both.
        scope.launch {
            val bleResult = runCatching { requestBleLocation() }   // 完全不管失败
                .getOrElse { JSONObject().apply { put("beacons", emptyList<Any>()) } }
            val gpsResult = runCatching { requestGpsLocation() }   // 失败时返回空 point
                .getOrElse { JSONObject().apply { put("point", JSONObject()) } }
            // Only the inner point goes to the page. For example, a plugin failure "x" gives
            // gpsPoint {message: "x"}, and a thrown exception gives {}.
            val gpsPoint = gpsResult.getJSONObject("point") ?: JSONObject()

            // Code 200 and success are reported even when both lookups fell back to empty values.
            returnResult(id, 200, JSONObject().apply {
                put("dmap", bleResult)
                put("gpsPoint", gpsPoint)
            }, "获取位置成功", true)
        }
    }
    /**
     * Pairs a beacon result gathered earlier with the first system location fix for this call id.
     */
    inner class SysLocationListener(
        private val id: String,
        private val result:JSONObject,
        private val locationManager:LocationManager
    ) : LocationListener {
        override fun onLocationChanged(location: Location) {
            val result = JSONObject()
            result.put("dmap", this.result)
            result.put(
                "gpsPoint",
                JSONObject().apply {
                    put("altitude", location.altitude)
                    put("latitude", location.latitude)
                    put("longitude", location.longitude)
                }
            )

            LogServer.debug("DMapExec",location.toString())
            returnResult(id, 200, result, "获取地理位置成功",true)
            // Removing updates after the first fix makes the listener one-shot, so the page gets a
            // single callback for this id.
            locationManager.removeUpdates(this)
        }
    }
}
