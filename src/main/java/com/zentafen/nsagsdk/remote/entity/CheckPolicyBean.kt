/*
 * Models the detection policy as a tree of five optional groups: device, OS, network-forbid,
 * location and program. Every leaf check except the network-forbid one is a CheckBean or a
 * subclass, so it shares an enabled flag, report timings and an action level with defaults.
 * Subclasses add their own lists or a minimum version. A group or check left null is simply
 * absent.
 */
package com.zentafen.nsagsdk.remote.entity

/**
 * 检测策略类
 */
class CheckPolicyBean {


    var deviceCheck: DeviceCheckBean? = null
    var osCheck: OsCheckBean? = null
    var networkForbidCheck: NetworkForbidCheckBean? = null
    var locationCheck: LocationCheckBean? = null
    var programCheck: ProgramCheckBean? = null

    /**
     * 网络禁止策略
     */
    class NetworkForbidCheckBean(var enabled: Boolean?, var whiteList: List<String>?)

    /**
     * 设备检测策略
     */
    class DeviceCheckBean {

        var rootCheck: CheckBean? = null
        var sdCheck: CheckBean? = null
        var simCheck: CheckBean? = null

    }

    /**
     * 位置检测策略
     */
    class LocationCheckBean {
        var wifiCheck: WifiCheckBean? = null
        var gpsCheck: CheckBean? = null
        var accessInternetCheck: AccessInternetCheckBean? = null
    }

    /**
     * 系统检测策略
     */
    class OsCheckBean {

        var versionCheck: VersionCheckBean? = null
        var devModeCheck: DevModeCheckBean? = null

    }

    /**
     * 程序检测
     */
    class ProgramCheckBean {

        var blackAppsCheck: BlackAppsCheckBean? = null

    }

    /**
     * Open so that specific checks can add their own fields while keeping the shared enabled,
     * report and actionLevel fields.
     */
    open class CheckBean {

        companion object {
            /**
             * The REPORT_ values are the allowed entries of report, and the LEVEL_ values are the
             * allowed values of actionLevel.
             */
            const val REPORT_LOGIN = "login"        // 登录时上报
            const val REPORT_TIMING = "timing"      // 定时上报
            const val REPORT_TRIGGER = "trigger"    // 触发时上报
            const val LEVEL_NONE = "none"           // 无影响
            const val LEVEL_WARNING = "warning"     // 警告
            const val LEVEL_FORBID_LOGIN = "forbidLogin"    // 禁止登陆
        }

        var enabled: Boolean = false
        /**
         * Empty by default, meaning no report timing is set; the list can hold several REPORT_
         * values at once.
         */
        var report: List<String> = emptyList()      // 报送时机: 默认不报送
        var actionLevel: String = LEVEL_NONE        // 影响等级: none, warning, forbidLogin

        /**
         * Prints only the three shared fields, so a subclass's list or minimum version does not
         * appear in the output.
         */
        override fun toString(): String {
            return "CheckBean(enabled=$enabled, actionLevel='$actionLevel', report=${report})"
        }
    }


    /**
     * WiFi黑名单检测
     */
    class WifiCheckBean : CheckBean() {

        var list: List<WifiItem>? = null

        class WifiItem {
            var ssid: String? = null    // WiFi名称
            var mac: String? = null     // MAC地址
        }

    }

    /**
     * 可访问性检测
     */
    class AccessInternetCheckBean : CheckBean() {

        var ping: List<String>? = null
        var telnet: List<TelnetBean>? = null

        /**
         * As a data class, two targets with the same ip and port compare equal.
         */
        data class TelnetBean(val ip: String, val port: Int)    // 地址端口
    }

    /**
     * Android版本检测
     */
    class VersionCheckBean : CheckBean() {

        /**
         * 最小允许版本
         */
        var minimumVersion: String? = null

    }

    /**
     * 开发者模式检测
     */
    class DevModeCheckBean : CheckBean() {

        /**
         * 禁用列表
         */
        var list: List<String>? = null

    }

    /**
     * 黑应用检测
     */
    class BlackAppsCheckBean : CheckBean() {

        var list: List<ListBean>? = null

        class ListBean {
            var name: String? = null            // 应用名称
            var packageName: String? = null     // 包名名称
            var note: String? = null            // 备注信息
        }

    }

}
