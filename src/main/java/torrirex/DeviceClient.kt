/*
 * Keeps one device id for the process and uses it to register the device with the server. The init
 * block fills the id on first access to the object, before deviceRegister can read it. The id is
 * stored dash-free under "uuid" in the "devices" preferences, so it stays the same across
 * launches.
 */
package torrirex

import android.os.Build
import cn.jalroren.axchat.data.DeviceInfo
import cn.jalroren.axchat.im.constants.ImConstants
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import java.util.UUID

object DeviceClient {
    private lateinit var deviceUuid: String

    const val API_PREFIX = "/api/device"

    // Loads the stored device id (or creates one), strips dashes and stores it back
    @JvmStatic
    fun readUUID(): String {
        val sp = AppContext.getApp()?.getSharedPreferences("devices", 0)
        var uuid = sp?.getString("uuid", "")

        // If the app context is null, both preference calls yield null, so a new random id is made
        // and never saved.
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
        }
        uuid = uuid.replace("-", "")
        deviceUuid = uuid
        val editor = AppContext.getApp()?.getSharedPreferences("devices", 0)?.edit()
        editor?.putString("uuid", deviceUuid)
        editor?.commit()
        return deviceUuid
    }

    /**
     * This must run before deviceRegister reads the lateinit id, which would otherwise throw.
     */
    init {
        readUUID()
    }

    fun <T : JSON> deviceRegister(responseCallback: ResponseCallback<T>) {
        val params = JSONObject()
        params["name"] = Build.MANUFACTURER
        params["no"] = deviceUuid
        params["appVersion"] = AppUtils.getAppVersionName()
        params["deviceInfo"] = JSON.toJSONString(DeviceInfo(DeviceVersion.versionRelease))
        params["os"] = "Android " + DeviceVersion.versionRelease
        // Any exception thrown while posting to ddServer plus "/api/device/register" is swallowed
        // here.
        runCatching {
            DdHttpClient.post(ImConstants.ddServer + "$API_PREFIX/register", params, responseCallback)
        }
    }
}
