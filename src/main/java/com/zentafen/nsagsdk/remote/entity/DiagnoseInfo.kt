package com.zentafen.nsagsdk.remote.entity

/**
 * 终端诊断信息
 */
data class DiagnoseInfo(
        val exceptionId: String? = null     // 异常ID
)
