package com.zentafen.nsagsdk.exception

import torrirex.ErrorInfo

/** The log message of an SDK error about to be thrown: "throwError: code = ..., info = ...". */
class ThrowErrorAction(private val error: ErrorInfo) : () -> String {
    override fun invoke(): String = "throwError: code = ${error.code}, info = ${error.info}"
}
