/*
 * Lists the L4 stack's states; each constant is a singleton, so its message is shared.
 */
package com.zentafen.nsagsdk.apiv2

/** L4vpn协议栈核心层状态 */

enum class L4VpnState {
    /** 正在启动协议栈 */
    STARTING,

    /** 协议栈已经启动 */
    STARTED,

    STOP,

    FAILED;

    var message: String? = "default"
        internal set
}
