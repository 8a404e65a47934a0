/*
 * Sets up process-wide services when the application starts. init() runs synchronous setup in
 * order: Koin, crash handling, split-screen rules, default HTTPS settings, xUtils, the HTTP
 * client, logging, the repository and the view model. onAsyncInit() launches three coroutines: one
 * waits for the repository config and then re-initialises HTTP and plugins, one keeps the socket
 * queue drained, and one starts the reminder service. Koin must be started in init() before the
 * injected socket or the view model is first read.
 */
package cn.jalroren.axchat.app

import android.content.Intent
import android.os.Environment
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.BaseApplication
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.base.exception.CrashExceptionHandler
import cn.jalroren.axchat.di.InjectModules
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.remind.RemindManagerService
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.utils.isDebugFileExist
import cn.jalroren.axchat.viewmodel.AppViewModel
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.VoipEngine
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import dagger.hilt.android.HiltAndroidApp
import torrirex.AppLifecycleListener
import torrirex.HttpConfig
import torrirex.DdHttpClient
import torrirex.SSLHelper
import torrirex.primaryColor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import javax.net.ssl.HttpsURLConnection
import org.xutils.BuildConfig
import org.xutils.x
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        @JvmStatic
        fun getInstance(): App {
            // The cast expects the stored application instance to be this class; any other type
            // throws ClassCastException.
            return BaseApplication.instance as App
        }
        /**
         * Gives Kotlin callers a property and Java callers a getter named instance, both
         * delegating to getInstance().
         */
        val instance: App @JvmName("instance") get() = getInstance()
    }

    /**
     * inject() is lazy, so Koin resolves the socket only on first access; that access must come
     * after startKoin in init().
     */
    @get:JvmName("imSocketValue") private val imSocket: IMSocket by inject()
    fun getImSocket() = imSocket
    /**
     * get() asks Koin on every call rather than caching the result here.
     */
    fun getAppViewModel(): AppViewModel = get()

    private fun exceptionHandlerInit() {
        CrashExceptionHandler.newInstance()?.init(this)
    }

    private fun httpInit(){
        val req = HttpConfig().apply {
            isHttps=true
            // An anonymous ArrayList subclass whose initializer adds exactly two path strings.
            noAuthList=object : ArrayList<String>(){
                init {
                    add("/login")
                    add("/DreamWeb/ctrl")
                }
            }
        }
        // Runs once from init() and again from onAsyncInit() after the config finishes, so the
        // client is set up twice per launch.
        DdHttpClient.initDDOkhttpRequest(this,req)
    }

    private suspend fun initGlobalWsListener() {
        // 持续订阅全局消息队列，收到的消息在此不作处理
        getImSocket().receivedQueue.collect { value ->
            value ?: return@collect
        }
    }

    private fun initLogService() {
        // If reading the file fails (for example, it is missing or unreadable), runCatching yields
        // null. The method then returns with the log writer already enabled but the server left
        // unchanged.
        if (isDebugFileExist){
            LogServer.changeLogWriterStatus(true)
            val name = runCatching {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/axchat","isDebug").readText()
            }.getOrNull()
            name ?: return
            LogServer.changeLogServer(name)
        }
    }

    private fun startRemindService() {
        // runCatching swallows any exception from startService, such as a background-start
        // restriction, so startup continues.
        runCatching {
            val intent= Intent().apply {
                setClass(this@App,RemindManagerService::class.java)
            }
            startService(intent)
        }
    }

    override suspend fun onAsyncInit() {
        // The server setting is read in the background (AppRepository.init): the HTTP client takes its server once it is,
        // and the plugins (the IMPlugin services list) their settings from its config
        launch {
            // first suspends until a ConfigState.OnFinished arrives; if its data is null, plugins
            // get an empty JSONObject.
            val config = AppRepository.config.first { it is ConfigState.OnFinished }
            httpInit()
            PluginManager.run { initPlugins(config.data ?: JSONObject()) }
        }
        launch { initGlobalWsListener() }
        launch { startRemindService() }
    }

    override fun init() {
        // utilcode's own provider does this at process start on a device; a host without providers (Robolectric) needs it here
        Utils.init(this)
        // Must come before anything that reads imSocket or calls getAppViewModel().
        startKoin {
            androidContext(this@App)
            modules(InjectModules.singleInstanceModule, InjectModules.viewModelModule, InjectModules.viewModule)
        }
        registerActivityLifecycleCallbacks(AppLifecycleListener())
        exceptionHandlerInit()
        // Returns without effect unless fold mode is enabled and the device supports splitting.
        SplitConfigurator.createSplit(this)
        // Both defaults are static, so they apply to every HttpsURLConnection opened later in the
        // process.
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLHelper.createSSLSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(SSLHelper.HostnameVerifierImpl())
        x.Ext.init(this)
        x.Ext.setDebug(BuildConfig.DEBUG)
        httpInit()
        initLogService()
        AppRepository.init()
        getAppViewModel().init()
        // primaryColor is a global, so code that reads it before init() reaches this line sees its
        // previous value.
        primaryColor = Color(ContextCompat.getColor(this,R.color.common_bg))
    }

    override fun onSyncInit() {
        SkyEngineKit.init(VoipEngine())
    }

    override fun onIdle() {
    }
}
