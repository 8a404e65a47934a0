package com.zentafen.nsagsdk.exception

import com.zentafen.nsagsdk.VERSION

import torrirex.VersionAnnotation

/**
 * 服务器返回的异常，会携带 code 和 http 流程中的 code
 */
@VersionAnnotation(version = VERSION.VERSION_1_3)
class NsagServerException(
    code: Int = -1, msg: String, cause: Throwable? = null, val httpRespCode: Int = -1
) : NsagException(
    code, msg, if (httpRespCode > 0) "httpRespCode: $httpRespCode" else null, cause
)
