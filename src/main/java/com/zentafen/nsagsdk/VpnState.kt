package com.zentafen.nsagsdk

import torrirex.ExposedApi

/**
 * VPN协议栈核心层运行状态
 *
 * @see [ExposedApi]
 */

enum class VpnState {
    /** 正在启动协议栈 */
    STARTING,

    /** 协议栈已经启动 */
    STARTED,

    /** 没有可用资源，详细信息见 [extMsg] */
    NO_RESOURCE,

    /** 正在建立VPN连接 */
    CONNECTING,

    /** VPN连接已建立 */
    CONNECTED,

    /** VPN连接已断开 */
    DISCONNECTED,

    /** vpn启动失败 */
    START_FAILED,

    /** vpn已停止 */
    STOPPED;

    /**
     * Relies on declaration order: true only for STARTED through DISCONNECTED. Inserting or
     * reordering constants changes the result.
     */
    @ExposedApi
    fun isPasovatRunning(): Boolean = compareTo(STARTING) > 0 && compareTo(START_FAILED) < 0

    @ExposedApi
    fun isVpnServiceRunning(): Boolean = compareTo(STOPPED) < 0

    /** 扩展信息 */
    @ExposedApi
    var extMsg: Pair<Int, String>? = null
        /**
         * Each constant is one shared instance, so every holder of the same state sees the same
         * value.
         */
        internal set
}
