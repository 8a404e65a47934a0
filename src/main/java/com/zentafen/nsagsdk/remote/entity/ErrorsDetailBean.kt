package com.zentafen.nsagsdk.remote.entity

/**
 * @description 错误详情子类bean
 */
data class ErrorsDetailBean(
    val domain: String? = null, // 表示该错误发生的空间
    val reason: String? = null, // 表示错误产生的原因。
    val message: String? = null, // 表示错误的说明信息。
    val recoveryOptions: String? = null, // 则表示错误的恢复操作建议。(非必有)
    val extendedHelper: String? = null, // 则表示指导下一步操作的帮助文档链接或者短信内容。(非必有)
    val diagnoseInfo : DiagnoseInfo? = null, // 则表示错误的诊断信息。(非必有)
    val sendReport: String? = null) // 则表示客户端是否自动发送该错误详情到服务端。(非必有)
