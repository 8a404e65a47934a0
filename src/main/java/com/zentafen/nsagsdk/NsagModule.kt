package com.zentafen.nsagsdk

/**
 * SDK模块枚举
 */
public enum class NsagModule {

    /**
     * L3VPN模块
     */
    L3VPN,

    /**
     * L4VPN模块
     */
    L4VPN,

    /**
     * PKI模块
     */
    PKI,

    /**
     * SMF模块
     */
    SMF
}
