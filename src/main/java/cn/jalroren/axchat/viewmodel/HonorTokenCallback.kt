/*
 * Handles a newly issued Honor push token. It stores the token in TokenStore under "honor" and
 * logs it. Then, on an IO coroutine in the view model's scope, it posts the token, Android ID,
 * manufacturer, main activity name and device type to the push server's register endpoint. The
 * coroutine stays suspended until HonorPushRegisterCallback resumes it with the reply, which is
 * then discarded.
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

class HonorTokenCallback(private val model: MainViewModel, private val context: Context, private val mainActivityName: String?) : Function2<String, String, Unit> {
  override fun invoke(msg: String, token: String) {
    // The token is stored before any network call, so it stays in the map even if registration
    // fails.
    TokenStore.tokenMap["honor"] = token
    LogServer.debug("Push", "$msg - $token")
    model.viewModelScope.launch(Dispatchers.IO) {
      // A null mainActivityName throws here, inside the coroutine, after the token has already
      // been stored.
      val activityName = mainActivityName!!
      val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
      // Registers the push token with the push server and waits for its reply
      suspendCancellableCoroutine<JSON?> { cancellableContinuation ->
        DdHttpClient.post(ImConstants.pushServer + "/api/push/register", mapOf("pushToken" to token, "deviceId" to androidId, "manufacturer" to "HONOR".uppercase(), "mainActivityName" to activityName, "debug" to false, "deviceType" to if (context.isTabletDevice()) "Pad" else "Phone"), HonorPushRegisterCallback(cancellableContinuation))
      }
    }
  }
}
