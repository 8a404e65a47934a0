package com.zentafen.nsagsdk.remote.entity

import com.google.gson.JsonElement

/**
 * @description 错误详情bean
 */
data class ErrorBean(val code: Int = 0,
                     val message: String? = null,
                     val errors: MutableList<ErrorsDetailBean>? = null,
                     val errorData: JsonElement? = null
)
