/*
 * Handles an OPPO push-registration result. Only when code is 0 and the token is non-null does it
 * store the token under "oppo" and post the token, Android ID, manufacturer, activity name and
 * device type to the push server. It then suspends until OppoPushRegisterCallback resumes it. Any
 * other code, or a null token, does nothing.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class OppoTokenCallback(private val model: MainViewModel, private val context: Context, private val mainActivityName: String?) : Function2<Int, String?, Unit> {
  override fun invoke(code: Int, token: String?) {
    if (code == 0 && token != null) {
      TokenStore.tokenMap["oppo"] = token
      // No dispatcher is given, so this runs on viewModelScope's main dispatcher, unlike the IO
      // dispatcher used for Honor.
      model.viewModelScope.launch {
        val activityName = mainActivityName!!
        val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Registers the push token with the push server and waits for its reply
        suspendCancellableCoroutine<JSON?> { cancellableContinuation ->
          DdHttpClient.post(ImConstants.pushServer + "/api/push/register", mapOf("pushToken" to token, "deviceId" to androidId, "manufacturer" to "OPPO".uppercase(), "mainActivityName" to activityName, "debug" to false, "deviceType" to if (context.isTabletDevice()) "Pad" else "Phone"), OppoPushRegisterCallback(cancellableContinuation))
        }
      }
    }
  }
}
