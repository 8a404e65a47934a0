/*
 * Sets up vendor push registration for the main screen as a callable object. invoke hands
 * Push.initBlock a block that passes token handlers and loggers for each vendor to autoInitPush.
 * Each handler receives the view model, the block's receiver and the main activity's class name.
 * The token lambda keyed as xiaomi stores its token and posts it to the push server on an IO
 * coroutine. The click lambda turns message extras into an intent that opens the main activity on
 * the chat route.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.push.common.Push
import cn.jalroren.axchat.push.oppo.service.OppoRegisterCallBackResultServiceImp
import cn.jalroren.axchat.utils.isTabletDevice
import com.alibaba.fastjson.JSON
import torrirex.DdHttpClient
import torrirex.TokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * 注册推送
 */
internal class CheckPushInit(private val activity: BaseActivity, private val model: MainViewModel) : () -> Unit {
    override fun invoke() {
        // Any exception thrown during setup is caught by runCatching and discarded, so invoke
        // returns normally even if initialisation fails.
        runCatching {
            Push.initBlock(activity) { push ->
                val name = MainActivityKt::class.java.name
                val context = applicationContext
                // The Oppo token callback is wrapped in a result service together with
                // NoOpIntHandler, rather than being passed to autoInitPush directly.
                val oppoRegisterCallBack = OppoRegisterCallBackResultServiceImp(
                    OppoTokenCallback(model, this, name),
                    NoOpIntHandler
                )
                push.autoInitPush(
                    context!!,
                    "",
                    HuaweiTokenHandler(model, this, name),
                    PushErrorLogger,
                    "",
                    "",
                    "",
                    VivoTokenHandler(model, this, name),
                    "",
                    "",
                    oppoRegisterCallBack,
                    PushMsgLogger,
                    "",
                    "",
                    PushDebugLogger,
                    { pushId: String ->
                        LogServer.debug("Push", pushId)
                        // Keeps the latest token under the xiaomi key, so a repeated callback
                        // overwrites the earlier value.
                        TokenStore.tokenMap["xiaomi"] = pushId
                        // Registration runs on the IO dispatcher in the view model's scope. The
                        // callback thread is not blocked, and the request is cancelled once the
                        // view model is cleared.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            // ANDROID_ID identifies this device to the push server alongside the
                            // token.
                            val deviceId = Settings.Secure.getString(this@initBlock.contentResolver, Settings.Secure.ANDROID_ID)
                            // 向推送服务注册设备，等待服务端回调
                            suspendCancellableCoroutine<JSON?> { continuation ->
                                DdHttpClient.post(
                                    ImConstants.pushServer + "/api/push/register",
                                    mapOf(
                                        "pushToken" to pushId,
                                        "deviceId" to deviceId,
                                        "manufacturer" to "XIAOMI".uppercase(),
                                        "mainActivityName" to name,
                                        "debug" to false,
                                        "deviceType" to if (this@initBlock.isTabletDevice()) "Pad" else "Phone"
                                    ),
                                    PushRegisterCallback(continuation)
                                )
                            }
                        }
                    },
                    { extras: Map<String, String> ->
                        val clickToId = extras["clickToId"]
                        // A key missing from the extras yields null, and that null is still put on
                        // the intent.
                        val messageId = extras["messageId"]
                        val conversationType = extras["conversationType"]
                        val intent = Intent(
                            this@initBlock,
                            MainActivityKt::class.java
                        )
                        // The push URI and the action together mark the intent as a chat jump for
                        // the main activity.
                        intent.data =
                            Uri.parse("push://cn.jalroren.axchat.chat/chat")
                        intent.action = "cn.jalroren.axchat.chat"
                        intent.putExtra("clickToId", clickToId)
                        intent.putExtra("messageId", messageId)
                        intent.putExtra("conversationType", conversationType)
                        LogServer.debug("Push", "跳转")
                        // The block's receiver starts the activity.
                        this@initBlock.startActivity(intent)
                    },
                    "",
                    HonorTokenCallback(model, this, name),
                    HonorPushErrorLogger
                )
            }
        }
    }
}
