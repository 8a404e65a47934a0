/*
 * Immutable confirmation value in which appId defaults to "0" and source defaults to "gw" when
 * omitted.
 */
package com.zentafen.nsagsdk.remote.entity

data class QrLoginConfirmBody(
        val sign: String,
        val appId: String = "0",
        val source: String = "gw"
)
