/*
 * Turns network-layer failures into NsagException types. handleHttpException parses the error body
 * through getErrorEntity, then throws MfaException for server code 40007 and NsagServerException
 * otherwise. getOrThrow unwraps a parsed BaseEntity. netExceptionCatching wraps a block so that
 * HTTP, TLS, IO and JSON parse failures become NsagException with SDK error codes, while any other
 * throwable passes through unchanged.
 */
@file:JvmName("NetErrorKt")

package com.zentafen.nsagsdk.exception

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zentafen.nsagsdk.remote.entity.BaseEntity
import com.zentafen.nsagsdk.remote.entity.MfaErrorData

import torrirex.SdkErrorCodes
import torrirex.GsonHelper
import torrirex.SdkLogger
import okhttp3.internal.closeQuietly

import java.io.IOException

import javax.net.ssl.SSLException

import kl.ssl.gmvpn.TlsException

import retrofit2.HttpException

import xyz.liut.logcat.LogLevel

/**
 *
 * 处理网络错误
 */
/** handleHttpException(this), as most callers write it. */
@JvmName("handleHttpExceptionOf")
fun HttpException.handleHttpException() = handleHttpException(this)

/**
 * Every path ends in a throw, so this never returns normally; the HTTP status h travels along as
 * httpRespCode.
 */
fun handleHttpException(e1: HttpException) {
    val h = e1.code()
    fun e(): String {
        return "服务器错误 ${e1.code()}: ${e1.message}"
    }

    val result = runCatching { e1.getErrorEntity() }
    result.exceptionOrNull()?.let {
        SdkLogger.e(it, null) { "解析 HttpException 出错" }
    }
    // A null entity, from a missing or unparseable error body, yields a generic message such as
    // "服务器错误 500: ..." that carries the HTTP status.
    val baseEntity = result.getOrNull() ?: throw NsagServerException(
        msg = e(), cause = e1, httpRespCode = h
    )

    baseEntity.error?.let { errorData ->
        when (errorData.code) {
            40007 -> {
                // For code 40007 errorData must be present; if it is null, !! throws
                // NullPointerException instead of MfaException.
                val mfa = errorData.errorData!!
                val json = GsonHelper.gson
                val type = object : TypeToken<MfaErrorData>() {}.type
                val mfaErrorData = json.fromJson<MfaErrorData>(mfa, type)
                throw MfaException(mfaErrorData)
            }

            else -> throw NsagServerException(
                errorData.code, errorData.message ?: "服务器错误 $errorData", httpRespCode = h
            )
        }
    }

    // Reached when the body parsed but holds no error object, so only the HTTP status and message
    // remain.
    throw NsagServerException(msg = e(), cause = e1, httpRespCode = h)
}

/**
 * 解析 HttpException 中的错误信息
 */
fun HttpException.getErrorEntity(): BaseEntity<JsonElement>? {
    return runCatching {
        // The body is read once into a string and then closed; OkHttp bodies are one-shot, so a
        // later call on the same exception cannot parse it again.
        val errorBody = this.response()?.errorBody()
        val errorAsString = errorBody?.string()
        errorBody?.closeQuietly()
        errorAsString?.let {
            val baseEntityType = object : TypeToken<BaseEntity<JsonElement>>() {}.type
            GsonHelper.gson.fromJson<BaseEntity<JsonElement>>(it, baseEntityType)
        }
    }.getOrNull() // 解析失败时返回 null，由调用处处理
}

/**
 * 检查 BaseEntity 结构中是否有错误
 */
fun <T> BaseEntity<T>.getOrThrow(): T {
    // An error object takes precedence even when data is present; httpRespCode -1 is not positive,
    // so NsagServerException leaves ext null.
    return if (this.error != null) {

        SdkLogger.printer().println(LogLevel.ERROR, null, "请求出错: ${this.error?.message}", null)
        throw NsagServerException(
            this.error!!.code, this.error!!.message ?: "服务器错误 ${this.error}", httpRespCode = -1
        )

    } else if (data == null) {

        SdkLogger.printer().println(LogLevel.ERROR, null, "数据为空", null)
        throw NsagServerException(msg = "服务器返回数据为空", httpRespCode = -1)

    } else {
        requireNotNull(data)
    }
}


/**
 * 将网络相关的异常转换为 NsagException
 */
inline fun <R> netExceptionCatching(block: () -> R): R {
    return try {
        block()
    } catch (e1: Throwable) {
        // The when has no else branch: HttpException never returns from its branch, and unmatched
        // throwables fall through to the rethrow below.
        when (e1) {
            is HttpException -> handleHttpException(e1)
            // SSL 异常需在 IOException 之前判断
            is SSLException, is TlsException, is org.bouncycastle.tls.TlsException -> {
                val err = SdkErrorCodes.COMMON_SSL
                NsagException(
                    err.code,
                    err.info,
                    e1.message,
                    e1
                ).also { e2 -> SdkLogger.e(e2, "NsagException") { "出现错误 ${err.code}" } }.run { throw this }
            }

            is IOException -> {
                val err = SdkErrorCodes.COMMON_NET
                NsagException(
                    err.code, err.info, e1.message, e1
                ).also { e2 -> SdkLogger.e(e2, "NsagException") { "出现错误 ${err.code}" } }.run { throw this }
            }

            is JsonParseException -> {
                val err = SdkErrorCodes.COMMON_PARSE
                NsagException(
                    err.code, err.info, e1.message, e1
                ).also { e2 -> SdkLogger.e(e2, "NsagException") { "出现错误 ${err.code}" } }.run { throw this }
            }
        }
        // Throwables that match no branch, including an NsagException raised inside block, are
        // rethrown unchanged.
        throw e1
    }
}
