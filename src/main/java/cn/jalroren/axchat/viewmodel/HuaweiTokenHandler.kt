/*
 * Takes a Huawei push token, saves it in TokenStore under "huawei" and registers it with the push
 * server. Registration runs on the IO dispatcher inside the view model's scope, so clearing the
 * view model cancels it. It suspends until PushRegisterCallback resumes it with the reply.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.isTabletDevice
import com.alibaba.fastjson.JSON
import torrirex.DdHttpClient
import torrirex.TokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class HuaweiTokenHandler(
    private val model: MainViewModel,
    private val context: Context,
    private val mainActivityName: String

) : Function2<String, String, Unit> {
    /**
     * Both arguments are logged, but only the second is stored and sent.
     */
    override fun invoke(str: String, token: String) {
        LogServer.debug("Push", "$str $token")
        // Set before the request starts, so the map keeps the token even if registration fails.
        TokenStore.tokenMap["huawei"] = token
        model.viewModelScope.launch(Dispatchers.IO) {
            val deviceId: String =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Waits for the server reply; the JSON it returns is not used afterwards.
            suspendCancellableCoroutine<JSON?> { continuation ->
                DdHttpClient.post(
                    "${ImConstants.pushServer}/api/push/register",
                    mapOf(
                        "pushToken" to token,
                        "deviceId" to deviceId,
                        "manufacturer" to "HUAWEI".uppercase(),
                        "mainActivityName" to mainActivityName,
                        "debug" to false,
                        "deviceType" to if (context.isTabletDevice()) "Pad" else "Phone"
                    ),
                    PushRegisterCallback(continuation)
                )
            }
        }
    }
}
