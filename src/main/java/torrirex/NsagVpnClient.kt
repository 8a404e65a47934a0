/*
 * Declares a deprecated client contract for a VPN SDK. It is initialised with an Android Context
 * and exposes observables for tunnel state and login state, plus a traffic event stream. setHost,
 * login and connect are worker-thread calls declared to throw NsagException. logout and disconnect
 * declare no exception. Members tagged with the L3VPN module annotation belong to that module, and
 * some carry later since-version markers.
 */
package torrirex

import android.content.Context
import androidx.annotation.WorkerThread
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.ObservableEvent
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VERSION
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.pasovat.api.ServiceStats

/**
 * NSAG VPN SDK客户端
 */
@SinceVersion(VERSION.VERSION_1_0)
@Deprecated(
    "请使用 NsagSdkV2", level = DeprecationLevel.WARNING
)
/**
 * setHost defaults the port to 443. connect defaults to a VpnConfig built from an untouched
 * builder. Java callers must still pass every argument, because Kotlin default values do not reach
 * Java.
 */
interface NsagVpnClient {

    /**
     * 获取Vpn隧道状态
     */
    @RequiresModule(NsagModule.L3VPN)
    val currentVpnState: VpnState

    /**
     * 获取 Vpn 链接状态
     */
    @RequiresModule(NsagModule.L3VPN)
    val vpnStateObservable: Observer<VpnState>

    /**
     * 获取登录状态
     */
    @SinceVersion(VERSION.VERSION_1_3)
    val loginStateObservable: Observer<LoginState>

    /**
     * 初始化
     *
     * @param context 上下文
     */
    fun init(context: Context)

    /**
     * 设置服务地址
     * @param host 服务器地址
     * @param port 服务器端口
     * @param config 服务器配置
     */
    @WorkerThread
    @Throws(NsagException::class)
    fun setHost(host: String, port: Int = 443, config: ServiceConfig)

    /**
     * 用户登录
     * @param params 登录参数
     */
    @WorkerThread
    @Throws(NsagException::class)
    fun login(params: LoginParams)

    /**
     * 用户登出
     */
    @WorkerThread
    fun logout()

    /**
     * 建立VPN隧道
     * @param config VPN连接配置
     *
     * @throws NsagException
     */
    @WorkerThread
    @RequiresModule(NsagModule.L3VPN)
    @Throws(NsagException::class)
    fun connect(config: VpnConfig = VpnConfig.VpnConfigBuilder().build())

    /**
     * 断开VPN隧道
     */
    @RequiresModule(NsagModule.L3VPN)
    fun disconnect()

    /**
     * 监听流量事件
     */
    @ExposedApi
    @RequiresModule(NsagModule.L3VPN)
    val trafficObservable: ObservableEvent<ServiceStats>

    /**
     * 更新Notification显示
     */
    @RequiresModule(NsagModule.L3VPN)
    @SinceVersion(VERSION.VERSION_1_2)
    fun updateNotification(title: String, content: String)
}
