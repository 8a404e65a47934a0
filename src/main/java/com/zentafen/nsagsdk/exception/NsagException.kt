package com.zentafen.nsagsdk.exception

/**
 * 自定义异常，包含返回码
 */
open class NsagException(
    val code: Int,
    val msg: String,
    val ext: String?,
    cause: Throwable? = null
) : RuntimeException(
    "code: $code, msg: $msg, ext: $ext", cause
) {
    /** The same, with the names that the sign-on code gives the arguments (info, message). */
    constructor(code: Int, info: String, message: String?, cause: Throwable?, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) :
        this(code, info, message, cause)
}
