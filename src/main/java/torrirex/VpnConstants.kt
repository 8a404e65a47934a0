/*
 * Holds constants for a VPN feature: a broadcast action, a buffer size and notification channel
 * and foreground service names.
 */
package torrirex

//常量定义
object VpnConstants {
    /**
     * Senders and receivers must use this exact action string to match.
     */
    const val TUN_UPDATE_ACTION: String = "com.zentafen.nsag.TUN_UPDATE_NOTIFICATION"

    /**
     * 缓冲区大小
     */
    const val BUFFER_SIZE: Int = 1024

    /**
     * 通知渠道id
     */
    const val CHANNEL_ID: String = "NSAG_VPN"

    /**
     * 通知渠道名称
     */
    const val CHANNEL_NAME: String = "示例安全VPN"

    /**
     * 通知渠道描述
     */
    const val CHANNEL_DESCRIPTION: String = "示例安全VPN通知，关闭后则不显示"

    /**
     * 前台服务名称
     */
    const val FOREGROUND_SERVICE_NAME: String = "ForegroundService"
}
