package com.zentafen.nsagsdk.remote.entity

/**
 * @description IDaaS 标准返回数据
 */
data class IDaaSBaseEntity<T : Any?>(val code: String,
                                     val traceId: String,
                                     val timestamp: String,
                                     val result: T?,
                                     val error: String? = null)
