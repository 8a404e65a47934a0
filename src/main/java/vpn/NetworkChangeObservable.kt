/*
 * Turns connectivity broadcasts into NetworkEvent values. actions() names the one broadcast action
 * handled. handleIntent reads each intent's extras and ignores changes reported for VPN networks.
 * A disconnected non-VPN network is published through update as NETWORK_DISCONNECTED. A connected
 * wifi or mobile network is published as the matching switch event.
 */
package vpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.base.BroadcastObservable
import torrirex.SdkLogger
import xyz.liut.logcat.LogLevel

class NetworkChangeObservable(
    private val context2: Context
) : BroadcastObservable<NetworkChangeObservable.NetworkEvent>(context2) {

    override fun actions(): Array<String> = arrayOf(ConnectivityManager.CONNECTIVITY_ACTION)

    override suspend fun handleIntent(intent: Intent) {
        intent.extras?.let { bundle ->
            val networkInfo = bundle.get("networkInfo") as NetworkInfo
            val networkType = bundle.get("networkType") as Int
            val inetCondition = bundle.get("inetCondition") as Int
            val noConnectivity: Boolean = bundle.get("noConnectivity") as Boolean? ?: false
            // VPN 网络的变化不处理
            if (networkInfo.type != ConnectivityManager.TYPE_VPN) {
                SdkLogger.logger.println(
                    LogLevel.INFO,
                    "SystemEventObservable",
                    "网络变更： \nnetworkInfo = $networkInfo\nnetworkType = $networkType\ninetCondition = $inetCondition\nnoConnectivity = $noConnectivity\n",
                    null
                )
                // Only DISCONNECTED counts as no network. Any other state, such as CONNECTING,
                // falls to the else branch and is treated as having a network.
                if (networkInfo.state == NetworkInfo.State.DISCONNECTED) {
                    SdkLogger.logger.println(LogLevel.INFO, "SystemEventObservable", "无网络", null)
                    update(NetworkEvent.NETWORK_DISCONNECTED)
                } else {
                    SdkLogger.logger.println(LogLevel.INFO, "SystemEventObservable", "有网络 ${networkInfo.typeName}", null)
                    when (networkInfo.type) {

                        ConnectivityManager.TYPE_WIFI -> {
                            update(NetworkEvent.SWITCH_TO_WIFI)
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            update(NetworkEvent.SWITCH_TO_CELLULAR)
                        }
                        else -> {
                            // Other network types, such as ethernet, are only logged and publish
                            // no event.
                            SdkLogger.logger.println(LogLevel.ERROR, "SystemEventObservable", "无需关注", null)
                        }
                    }
                }
            }


        }

    }

    /**
     * The values published to observers; there is no event for VPN changes.
     */
    enum class NetworkEvent {
        NETWORK_DISCONNECTED,
        SWITCH_TO_WIFI,
        SWITCH_TO_CELLULAR,
    }
}
