/*
 * Holds Android VPN settings as a Serializable value, with VpnConfigBuilder supplying defaults and
 * chained setters. build() copies the builder's current fields into a new VpnConfig. The three
 * notification fields are deprecated in favour of VpnModule.updateNotification, but they remain
 * constructor parameters, so every construction must still pass values for them.
 */
package com.zentafen.nsagsdk

import java.io.Serializable

/**
 * Android平台特有项
 *
 * @property vpnSessionName VPN前台服务的Session名称
 * @property allowedAppList 允许VPN接管的应用列表
 * @property disallowedAppList 禁止VPN接管的应用列表
 * @property netBlock 是否阻止连接到在虚拟网络接口上的网络
 * @property foreground VPN是否前台运行
 * @property notificationTitle VPN通知栏标题
 * @property notificationText VPN通知栏内容
 */
data class VpnConfig(
    val vpnSessionName: String,
    val allowedAppList: List<String>?,
    val disallowedAppList: List<String>?,
    val netBlock: Boolean,
    @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
    val foreground: Boolean,
    @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
    val notificationTitle: String,
    @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
    val notificationText: String
): Serializable {

    /**
     * Properties are publicly readable but privately settable, so they change only through the
     * chaining setters. Defaults are: netBlock false, foreground true, both app lists null, and
     * fixed session and notification strings.
     */
    class VpnConfigBuilder {
        /**
         * VPN前台服务的Session名称
         */
        var vpnSessionName: String = "安全VPN"
            private set

        /**
         * 允许VPN接管的应用列表
         */
        var allowedAppList: List<String>? = null
            private set

        /**
         * 禁止VPN接管的应用列表
         */
        var disallowedAppList: List<String>? = null
            private set

        /**
         * 是否阻止连接到在虚拟网络接口上的网络
         */
        var netBlock: Boolean = false
            private set

        /**
         * VPN是否以前台状态运行
         */
        var foreground: Boolean = true
            private set

        /**
         * VPN的通知栏标题
         */
        var notificationTitle: String = "示例安全VPN"
            private set

        /**
         * VPN的通知栏内容
         */
        var notificationText: String = "示例安全VPN运行中"
            private set

        fun vpnSessionName(vpnSessionName: String): VpnConfigBuilder {
            this.vpnSessionName = vpnSessionName
            return this
        }

        /**
         * Null is accepted and stored; nothing here stops both the allowed and disallowed lists
         * from being set, and build passes both on unchanged.
         */
        fun allowedAppList(allowedAppList: List<String>?): VpnConfigBuilder {
            this.allowedAppList = allowedAppList
            return this
        }

        fun disallowedAppList(disallowedAppList: List<String>?): VpnConfigBuilder {
            this.disallowedAppList = disallowedAppList
            return this
        }

        fun netBlock(netBlock: Boolean): VpnConfigBuilder {
            this.netBlock = netBlock
            return this
        }

        /**
         * Although deprecated, this setter still writes the field, so the value reaches VpnConfig
         * through build.
         */
        @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
        fun foreground(foreground: Boolean): VpnConfigBuilder {
            this.foreground = foreground
            return this
        }

        @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
        fun notificationTitle(notificationTitle: String): VpnConfigBuilder {
            this.notificationTitle = notificationTitle
            return this
        }

        @Deprecated("过时，请使用 VpnModule.updateNotification", ReplaceWith("VpnModule.updateNotification", "com.zentafen.nsagsdk.apiv2"))
        fun notificationText(notificationText: String): VpnConfigBuilder {
            this.notificationText = notificationText
            return this
        }

        /**
         * Arguments are passed by position in constructor order. Reordering constructor parameters
         * of the same type, such as netBlock and foreground (both Boolean) or the three Strings,
         * would silently swap values here.
         */
        fun build() = VpnConfig(vpnSessionName, allowedAppList, disallowedAppList, netBlock, foreground, notificationTitle, notificationText)
    }

}
