package com.zentafen.nsagsdk.remote.entity

/**
 * 通用响应实体
 */
data class BaseEntity<T>(

    /**
     * 响应请求ID
     */
    var id: String,

    /**
     * 接口版本
     */
    var apiVersion: String,

    /**
     * 响应数据
     */
    var data: T? = null,

    /**
     * 错误信息
     */
    var error: ErrorBean? = null
)
