/*
 * Takes a Vivo registration ID, saves it in TokenStore under "vivo" and registers it with the push
 * server as pushToken, with manufacturer "VIVO". The request runs on the IO dispatcher in the view
 * model's scope and suspends until PushRegisterCallback resumes it.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.utils.isTabletDevice
import com.alibaba.fastjson.JSON
import torrirex.DdHttpClient
import torrirex.TokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VivoTokenHandler(
    private val model: MainViewModel,
    private val context: Context,
    private val mainActivityName: String

) : Function1<String, Unit> {
    override fun invoke(regId: String) {
        // Stored before the request, so it stays even if registration fails.
        TokenStore.tokenMap["vivo"] = regId
        // 注册推送
        model.viewModelScope.launch(Dispatchers.IO) {
            val deviceId: String =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Same payload as the Huawei registration apart from pushToken and manufacturer;
            // deviceType is "Pad" on tablets, otherwise "Phone".
            suspendCancellableCoroutine<JSON?> { continuation ->
                DdHttpClient.post(
                    "${ImConstants.pushServer}/api/push/register",
                    mapOf(
                        "pushToken" to regId,
                        "deviceId" to deviceId,
                        "manufacturer" to "VIVO".uppercase(),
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
