/*
 * Starts, pauses and resumes the push services of several vendor SDKs from one singleton.
 * autoInitPush lowercases the manufacturer name, then starts Huawei push on Huawei or Liantong
 * devices, Honor push on Honor devices and Xiaomi push on Xiaomi devices, while Vivo and Oppo
 * setup run on every device. Token requests that the SDKs answer through callbacks are wrapped in
 * suspendCancellableCoroutine with the callback classes, and tokens are kept in preferences
 * through PushStorage so later starts can reuse them. pausePush and resumePush switch all SDKs
 * together and record the choice in the "pushStatus" preferences that isPushEnabled reads.
 */
package cn.jalroren.axchat.push.common

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import androidx.core.content.edit
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.push.honor.HonorPushService
import cn.jalroren.axchat.push.huawei.service.HwPushServiceImpl
import cn.jalroren.axchat.push.oppo.service.OppoRegisterCallBackResultServiceImp
import cn.jalroren.axchat.push.xiaomi.MiPushReceiver
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.ups.VUpsManager
import com.xiaomi.mipush.sdk.MiPushClient
import torrirex.PushStorage
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object Push {
    /**
     * SupervisorJob stops one failing vendor coroutine from cancelling the others launched here,
     * and nothing in this object cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //华为设置自动注册
    private fun Context.autoEnableHuaweiPush(autoInit: () -> Boolean) {
        HmsMessaging.getInstance(this).setAutoInitEnabled(autoInit.invoke())
    }

    /**
     * 全自动初始化 注册服务
     */
    fun autoInitPush(
        context: Context,
        hwAppId: String = "",
        onHwInitSuccess: (status: String, token: String) -> Unit = { _, _ -> },
        onHwInitErr: (msg: String) -> Unit = { LogServer.error(it) },
        vivoAppId: String = "",
        vivoAppKey: String = "",
        vivoAppSecret: String = "",
        onVivoGetRegIdSuccess: (regId: String) -> Unit = {},
        oppoAppKey: String = "",
        oppoAppSecret: String = "",
        oppoCallBack: OppoRegisterCallBackResultServiceImp = OppoRegisterCallBackResultServiceImp(),
        onOppoLog: (msg: String) -> Unit = {},
        miAppId: String = "",
        miKey: String = "",
        onMiLog: (msg: String) -> Unit = {},
        onReceiveMiPushRegId: (regId: String) -> Unit = {},
        onMiPushMessageClicked: (map: Map<String, String>) -> Unit = {},
        honorAppId: String = "",
        onHonorInitSuccess: (status: String, token: String) -> Unit = { _, _ -> },
        onHonorInitErr: (msg: String) -> Unit = {},
    ) {
        // Locale.CHINA fixes the lowercasing rules so the contains checks below do not depend on
        // the device locale; for example "HUAWEI" becomes "huawei".
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.CHINA)
        LogServer.error(manufacturer)
        // This runCatching only catches synchronous throws; the Huawei thread, the Honor
        // coroutine, the Oppo thread and the Vivo coroutine each handle their own errors.
        runCatching {
            //华为和联通的推送都用华为
            if (manufacturer.contains("huawei") || manufacturer.contains("liantong"))
                initHwPush(
                    context,
                    hwAppId,
                    onHwInitSuccess,
                    onHwInitErr,
                )
            // Launched in the scope because initHonorPush suspends, so autoInitPush returns
            // without waiting for the Honor result.
            if (manufacturer.contains("honor")) {
                scope.launch(Dispatchers.IO) {
                    initHonorPush(context, honorAppId, onHonorInitSuccess, onHonorInitErr)
                }
            }
            // Vivo and Oppo are started whatever the manufacturer; Oppo checks support itself and
            // only logs when the device lacks it.
            initVivoPush(
                context,
                vivoAppId,
                vivoAppKey,
                vivoAppSecret,
                onVivoGetRegIdSuccess,
            )
            initOppoPush(
                context,
                oppoAppKey,
                oppoAppSecret,
                oppoCallBack,
                onOppoLog,
            )
            if (manufacturer.contains("xiaomi")) {
                initMiPush(
                    context,
                    miAppId,
                    miKey,
                    onLog = onMiLog,
                    onRegId = onReceiveMiPushRegId,
                    onMessageClicked = onMiPushMessageClicked,
                )
            }
        }.onFailure {
            LogServer.error(it)
        }
    }

    /**
     * Runs block with the context as receiver and this object as its argument, and returns
     * whatever block returns.
     */
    fun initBlock(context: Context, block: Context.(push: Push) -> Unit) =
        context.block(this)

    /**
     * Defaults to true when nothing is stored, so push counts as enabled until pausePush writes
     * false.
     */
    val Context.isPushEnabled: Boolean
        get() {
            val sharedPreferences =
                getSharedPreferences("pushStatus", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("enabled", true)
        }

    fun Context.pausePush() {
        // All steps share one runCatching: if an SDK call throws, the calls after it and the
        // stored flag are skipped and the exception is not reported.
        kotlin.runCatching {
            //华为推送停止
            HmsMessaging.getInstance(this).turnOffPush()
            //oppo推送停止
            HeytapPushManager.pausePush()
            //小米推送停用
            MiPushClient.disablePush(this)
            //vivo推送关闭
            VUpsManager.getInstance().turnOffPush(this) { }
            //荣耀推送停用
            HonorPushClient.getInstance().turnOffNotificationCenter(HonorPauseCallback())
            //存储推送停止状态
            val sharedPreferences =
                getSharedPreferences("pushStatus", Context.MODE_PRIVATE)
            // commit = true writes the preference file synchronously before returning instead of
            // in the background.
            sharedPreferences.edit(commit = true) {
                putBoolean("enabled", false)
            }
        }
    }

    fun Context.resumePush() {
        // Same order as pausePush: an exception from one SDK call skips the remaining calls and
        // the stored true flag.
        kotlin.runCatching {
            //华为推送重新开启
            HmsMessaging.getInstance(this).turnOnPush()
            //oppo推送重新开启
            HeytapPushManager.resumePush()
            //小米推送重新启用
            MiPushClient.enablePush(this)
            //Vivo推送重新开启
            VUpsManager.getInstance().turnOnPush(this) {}
            //荣耀推送重新启用
            HonorPushClient.getInstance().turnOnNotificationCenter(HonorResumeCallback())
            //存储推送重新开启
            val sharedPreferences =
                getSharedPreferences("pushStatus", Context.MODE_PRIVATE)
            sharedPreferences.edit(commit = true) {
                putBoolean("enabled", true)
            }
        }
    }

    fun unregisterHwToken(context: Context, hwAppId: String, onSuccess: suspend () -> Unit) {
    }

    /**
     * coroutineScope waits for the inner launch, so this returns only after the Honor setup ends;
     * exceptions are logged at debug level and never reach the caller.
     */
    suspend fun initHonorPush(
        context: Context,
        appId: String,
        onSuccess: (status: String, token: String) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) = coroutineScope {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                // Init and the service start run only on devices that pass this check; others get
                // onFailure.
                val isSupport =
                    HonorPushClient.getInstance().checkSupportHonorPush(context)
                if (isSupport) {
                    HonorPushClient.getInstance().init(context, true)
                    context.startService(Intent(context, HonorPushService::class.java))
                    val preferences = PushStorage.getHonorSp(context)
                    // A stored token is reused and the SDK is asked only when the key is missing;
                    // a failed request is logged and turns into null.
                    val token = if (PushStorage.checkKeyExist(preferences, "token")) {
                        PushStorage.readToken(preferences)
                    } else {
                        requestHonorPushToken().onFailure {
                            LogServer.debug("Push", it.toString())
                        }.getOrNull()
                    }
                    // A null or empty token ends setup here without calling onSuccess or
                    // onFailure.
                    if (token.isNullOrEmpty()) {
                        LogServer.debug("Push", "token不存在")
                        return@launch
                    }
                    // Written back even when the token came from storage.
                    PushStorage.writeToken(preferences, "token", token)
                    HonorPushClient.getInstance()
                        .turnOnNotificationCenter(
                            HonorNotificationBarCallback()
                        )
                    onSuccess.invoke("开启荣耀推送成功", token)
                } else {
                    onFailure.invoke("应用不支持荣耀推送")
                }
            }.onFailure {
                LogServer.debug("initHonorPush", it.message ?: "")
            }
        }
    }

    /**
     * Returns at once; the work runs on a new thread, and the outer runCatching only covers
     * starting that thread.
     */
    private fun initHwPush(
        context: Context,
        appId: String,
        onSuccess: (status: String, token: String) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) = kotlin.runCatching {
        thread {
            runCatching {
                context.startService(Intent(context, HwPushServiceImpl::class.java))

                val sharedPreferences = context.getSharedPreferences(
                    "hwToken",
                    Context.MODE_PRIVATE
                )

                // HmsInstanceId.getToken blocks, which is why this runs on a worker thread; if the
                // key exists but readToken gives null, the thread ends without calling either
                // callback.
                val token = if (!PushStorage.checkKeyExist(sharedPreferences, "token")) {
                    //拿token
                    HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                } else {
                    //直接去吧
                    PushStorage.readToken(sharedPreferences) ?: return@runCatching
                }

                // onSuccess fires only after turnOnPush reports success, carrying the token
                // obtained above.
                PushStorage.writeToken(sharedPreferences, "token", token)
                //开启推送
                HmsMessaging.getInstance(context).turnOnPush()
                    .addOnSuccessListener {
                        onSuccess.invoke("开启华为Push成功", token)
                    }
                    .addOnFailureListener { onFailure.invoke("开启华为Push失败${it.message}") }
            }.onFailure {
                LogServer.error(it)
                onFailure.invoke("开启华为Push失败${it.message}")
            }
        }
    }.onFailure {
        LogServer.error(it)
    }

    private fun initMiPush(
        context: Context,
        appId: String,
        appKey: String,
        alias: String = "MiPushAlias",
        onLog: (msg: String) -> Unit = {},
        onRegId: (regId: String) -> Unit = {},
        onMessageClicked: (map: Map<String, String>) -> Unit = {},
    ) {
        onLog("初始化MiPush")
        val appContext = context.applicationContext
        // Registration runs only in the app's main process; see shouldInitMiPush.
        if (shouldInitMiPush(appContext)) {
            val sharedPreferences = PushStorage.getXiaomiSp(context)
            kotlin.runCatching {
                // The handlers are set on MiPushReceiver before registering so results the
                // receiver gets are passed to the caller.
                MiPushReceiver.registerResult = onRegId
                MiPushReceiver.messageClickedResult = onMessageClicked
                LogServer.error("调用")
                MiPushClient.registerPush(
                    context,
                    appId,
                    appKey
                )

                // Once the token callback arrives, the alias is set under the category "push" and
                // push is enabled.
                MiPushClient.registerToken(context, appId, appKey, null) {
                    LogServer.error(it.token, it.resultCode)
                    MiPushClient.setAlias(
                        context.applicationContext,
                        alias,
                        "push"
                    )
                    MiPushClient.enablePush(
                        context.applicationContext
                    )
                }
            }.onFailure { LogServer.error(it) }
            // Logged whether or not registration threw, since a throw above is only logged.
            onLog("MiPush注册完成")
        } else {
            onLog("不支持注册MiPush")
        }
    }

    /**
     * Runs on a new thread and returns it; an exception goes to onLog, and the success message is
     * also logged after the unsupported branch because that branch does not throw.
     */
    private fun initOppoPush(
        context: Context,
        appKey: String,
        appSecret: String,
        callBack: OppoRegisterCallBackResultServiceImp,
        onLog: (msg: String) -> Unit = {},
    ) = thread {
        onLog("初始化OppoPush")
        kotlin.runCatching {
            if (shouldInitOppoPush(context)) {
                HeytapPushManager.init(context, false)
                HeytapPushManager.register(context, appKey, appSecret, callBack)
            } else {
                onLog("不支持Oppo推送")
            }
        }.onFailure {
            onLog("OppO推送开启失败${it.message}")
        }.onSuccess {
            onLog("初始化OppoPush成功")
        }
    }

    /**
     * The Vivo client is initialized synchronously, then the regId is fetched in the scope;
     * onGetRegIdSuccess fires only when turnOnPush reports state 0.
     */
    private fun initVivoPush(
        context: Context,
        appId: String,
        appKey: String,
        appSecret: String,
        onGetRegIdSuccess: (regId: String) -> Unit = {},
        onLog: (msg: String) -> Unit = {
            LogServer.debug(
                "initVivoPush",
                it
            )
        },
    ) {
        onLog("初始化VivoPush")
        onLog("Push packageName${context.packageName}")
        kotlin.runCatching {
            val pushClient = PushClient.getInstance(context)
            pushClient.checkManifest()

            val pushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            val client = PushClient.getInstance(context.applicationContext)
            client.initialize(pushConfig)

            // This coroutine runs outside the surrounding runCatching; a failed Result is passed
            // to onLog with its message.
            scope.launch {
                requestVivoRegId(context, appId, appKey, appSecret).onFailure {
                    onLog(it.message ?: "")
                }.onSuccess { regId ->
                    val client = PushClient.getInstance(context.applicationContext)
                    client.turnOnPush {
                        // Any nonzero state, for example 1, counts as failure and
                        // onGetRegIdSuccess is not called.
                        if (it != 0) {
                            onLog("初始化VivoPush失败")
                        } else {
                            onGetRegIdSuccess.invoke(regId)
                            onLog("初始化VivoPush成功")
                        }
                    }
                }
            }
        }.onFailure {
            LogServer.error(it)
        }
    }


    private suspend fun <T : Any?> ioFlow(
        dispatcher: CoroutineDispatcher,
        onError: (error: String) -> Unit = { LogServer.error(it) },
        block: suspend () -> T,
    ) = flow {
        emit(block.invoke())
    }.distinctUntilChanged().flowOn(dispatcher).catch {
        onError(it.message.toString())
    }

    /**
     * Suspends until HonorTokenCallback resumes with a token or a failure; cancelling the caller
     * ends the wait.
     */
    private suspend fun requestHonorPushToken(): Result<String> =
        suspendCancellableCoroutine { continuation ->
            HonorPushClient.getInstance()
                .getPushToken(HonorTokenCallback(continuation))
        }

    /**
     * Without a stored "token" key this registers through VUpsManager, whose callback saves the
     * token; with it, the client is asked for the current regId.
     */
    private suspend fun requestVivoRegId(
        context: Context,
        appId: String,
        appKey: String,
        appSecret: String,
    ): Result<String> =
        suspendCancellableCoroutine { continuation ->
            val vivoSp = PushStorage.getVivoSp(context)
            val localToken = PushStorage.checkKeyExist(vivoSp, "token")
            if (localToken.not()) {
                VUpsManager.getInstance().registerToken(
                    context.applicationContext,
                    appId,
                    appKey,
                    appSecret,
                    VivoTokenCallback(context, continuation),
                )
            } else {
                PushClient.getInstance(context.applicationContext)
                    .getRegId(VivoRegIdCallback(continuation))
            }
        }

    /**
     * Returns true only when a running process has this pid and the app's default process name, so
     * a secondary process named like "app:push" returns false.
     */
    private fun shouldInitMiPush(context: Context): Boolean {
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mRunningProcess = mActivityManager.runningAppProcesses
        //包名
        val mPackageName = context.applicationInfo.processName
        val mPid = Process.myPid()

        for (runningAppProcessInfo in mRunningProcess) {
            if (runningAppProcessInfo.pid == mPid && mPackageName == runningAppProcessInfo.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Any exception thrown by the SDK check counts as unsupported.
     */
    fun shouldInitOppoPush(context: Context): Boolean = kotlin.runCatching {
        HeytapPushManager.isSupportPush(context)
    }.getOrDefault(false)
}
