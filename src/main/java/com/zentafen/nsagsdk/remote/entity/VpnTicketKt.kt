/*
 * Converts a VpnTicket into a SessionParamsResponse and rejects any ticket that has a null key,
 * IV, cipher or timing field.
 */
@file:JvmName("VpnTicketKt")

package com.zentafen.nsagsdk.remote.entity

import com.zentafen.pasovat.api.SessionParamsResponse

fun VpnTicket.convertToSessionParamsResponse(): SessionParamsResponse {
    // Fields are checked in this order, and each null throws the same IllegalArgumentException, so
    // the message does not name which field was missing.
    val cipher = this.cipher
        ?: throw IllegalArgumentException("Required value was null.")
    val expire = this.expire
        ?: throw IllegalArgumentException("Required value was null.")
    val id = this.id
        ?: throw IllegalArgumentException("Required value was null.")
    val inactive = this.inactive
        ?: throw IllegalArgumentException("Required value was null.")
    val riv = this.rIV
        ?: throw IllegalArgumentException("Required value was null.")
    val rkey = this.rkey
        ?: throw IllegalArgumentException("Required value was null.")
    val wiv = this.wIV
        ?: throw IllegalArgumentException("Required value was null.")
    val wkey = this.wkey
        ?: throw IllegalArgumentException("Required value was null.")
    // Arguments go in as id, cipher, fixed 16u, read key, read IV, write key, write IV, expire,
    // inactive; termVirtualIp is not carried over.
    return SessionParamsResponse(id, cipher, 16u, rkey, riv, wkey, wiv, expire, inactive)
}
