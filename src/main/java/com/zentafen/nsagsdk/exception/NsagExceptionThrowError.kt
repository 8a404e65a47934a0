package com.zentafen.nsagsdk.exception

import torrirex.ErrorInfo

/** The log message of an NsagException about to be thrown for an SDK error. */
class NsagExceptionThrowError(private val error: ErrorInfo) : () -> String {
    override fun invoke(): String = "throwError: code = ${error.code}, info = ${error.info}"
}
