/*
 * Mutable holder for the device-wide public policy: flags default to false, and each nested
 * section stays null until it is filled in, so readers must check for null.
 */
package com.zentafen.nsagsdk.remote.entity

/**
 * 终端公共策略
 */
class AndroidPubPolicyBean {

    /**
     * 事件证书
     */
    var eventCert: Boolean = false

    /**
     * 隧道MTU值
     */
    var tunMtu: String? = null

    /**
     * 国密加密开关
     */
    var sm2Encrypt: Boolean = false

    var portal: PortalBean? = null

    var nodes: List<NodesBean>? = null

    var pinRules: PinRulesBean? = null

    var sso: SsoBean? = null

    var checkPolicy: CheckPolicyBean? = null

}
