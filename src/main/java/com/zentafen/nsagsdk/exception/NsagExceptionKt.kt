@file:JvmName("NsagExceptionKt")

package com.zentafen.nsagsdk.exception

import kotlinx.coroutines.CoroutineScope
import torrirex.SdkErrorCodes
import torrirex.ErrorInfo
import torrirex.SdkLogger
import kotlinx.coroutines.runBlocking

/**
 * 将 ErrorInfo 转换为 NsagException, 不抛出.
 */
fun ErrorInfo.toException(ext: String? = null, cause: Throwable? = null): NsagException {
    // Builds the exception without logging. throwError and invoke log before throwing.
    return NsagException(code, info, ext, cause)
}

/**
 * 为 ErrorInfo 提供 error 方法抛出 NsagException.
 */
fun ErrorInfo.throwError(ext: String? = null, cause: Throwable? = null): Nothing {
    return NsagException(code, info, ext, cause).also {
        SdkLogger.e(it, "NsagException") { "出现错误 $code" }
    }.run { throw this }
}

/** error.throwError(ext, cause), as callers that name the error first write it. */
@JvmName("throwErrorOf")
fun throwError(error: ErrorInfo, ext: String? = null, cause: Throwable? = null): Nothing = error.throwError(ext, cause)

/** error(ok, ext): throws unless ok, as callers that name the error first write it. */
@JvmName("throwErrorUnless")
fun throwError(error: ErrorInfo, ok: Boolean, ext: String? = null) = error(ok, ext)

/**
 * 为 Int 提供 errMsg 语法糖, 提供一个 ErrorInfo.
 *
 */
fun Int.errMsg(info: String): ErrorInfo {
    return ErrorInfo(this, info)
}

/** errMsg(code, info), as SdkErrorCodes writes it. */
@JvmName("errMsgOf")
fun errMsg(code: Int, info: String): ErrorInfo = code.errMsg(info)

/**
 * 为 ErrorInfo 提供 invoke 重载语法糖, ok 为 false 时抛出 NsagException.
 *
 */
operator fun ErrorInfo.invoke(ok: Boolean = false, ext: String? = null, cause: Throwable? = null) {
    // ok defaults to false, so calling the ErrorInfo with no arguments always throws.
    if (ok.not()) {
        NsagException(this.code, this.info, ext, cause).also {
            SdkLogger.e(it, "NsagException") { "出现错误 $code" }
        }.run { throw this }
    }
}

/**
 * 用于异常捕捉的Helper. 这个方法会将非`NsagException`的异常转化为`NsagException`.
 *
 */
inline fun <R> finalCatching(block: () -> R): R {
    // An NsagException passes through so its code survives. Anything else becomes COMMON_UNKNOWN,
    // keeping the original as cause.
    return runCatching(block).getOrElse {
        if (it is NsagException) {
            throw it
        } else {
            val err = SdkErrorCodes.COMMON_UNKNOWN
            NsagException(
                err.code,
                err.info,
                it.message,
                it
            ).also { e -> SdkLogger.e(e, "NsagException") { "出现错误 ${err.code}" } }.run { throw this }
        }
    }
}

/**
 * 阻塞执行 block 的Helper. 这个方法会将非`NsagException`的异常转化为`NsagException`.
 *
 */
fun <R> finalCatchingAndBlocking(block: suspend CoroutineScope.() -> R): R {
    // kotlin.runCatching catches every Throwable, including Errors, so those are also wrapped as
    // COMMON_UNKNOWN.
    return kotlin.runCatching {
        runBlocking(block = block)
    }.getOrElse {
        if (it is NsagException) {
            throw it
        } else {
            val err = SdkErrorCodes.COMMON_UNKNOWN
            NsagException(
                err.code,
                err.info,
                it.message,
                it
            ).also { e -> SdkLogger.e(e, "NsagException") { "出现错误 ${err.code}" } }.run { throw this }
        }
    }
}
