package torrirex

import androidx.annotation.WorkerThread
import com.zentafen.nsagsdk.VERSION
import com.zentafen.nsagsdk.apiv2.L4VpnState
import com.zentafen.nsagsdk.exception.NsagException
import kotlin.Throws
import xyz.liut.logcat.LogLevel

/**
 * VPN 控制逻辑对象。
 */
@SdkVersion(version = VERSION.VERSION_2_0)
interface SSLProxyModule {
    /**
     * 获取状态的可观察对象。
     */
    val stateObservable: Observer<L4VpnState>

    /**
     * 重置日志记录等级。
     */
    fun moduleLogcat(level: LogLevel)

    /**
     * 启动 VPN。
     */
    @WorkerThread
    @Throws(NsagException::class)
    fun start()

    /**
     * 关闭 VPN。
     */
    fun stop()

    /**
     * 更新通知内容。
     */
    fun updateNotification(title: String, content: String)

}
