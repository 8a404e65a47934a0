/*
 * Carries a terminal's identity, device and network fields, nested as Address and Ip;
 * toBase64String logs the toJsonString text at debug level, then returns it Base64-encoded.
 */
package com.zentafen.nsagsdk.remote.entity.local

import android.util.Base64

import torrirex.getLogger
import torrirex.toJsonString

import xyz.liut.logcat.LogLevel

data class TerminalInfoBean(
    var clientId: String,
    var gps: String,
    var model: String,
    var name: String,
    var osVersion: String,
    var userAgent: String,
    var version: String,
    var imei: String,
    var imei2: String,
    var address: Address
) {
    data class Address(
        var ip: Ip,
        var mac: String
    ) {
        data class Ip(
            var v4: String,
            var v6: String
        )
    }

    /**
     * 终端信息转换Base64String
     *
     * @return 终端信息的string
     */
    fun toBase64String(): String {
        val terminalInfoStr = this.toJsonString()
        getLogger().println(LogLevel.DEBUG, null, "terminalInfoStr = $terminalInfoStr", null)
        // The bytes use Kotlin's UTF-8 default, and NO_WRAP keeps the Base64 output on one line
        // without newlines.
        return Base64.encode(terminalInfoStr.toByteArray(), Base64.NO_WRAP).toString(
            Charsets.UTF_8
        )
    }
}
