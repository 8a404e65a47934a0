/*
 * Pairs a non-null ticket string with an integer expireIn value.
 */
package com.zentafen.nsagsdk.remote.entity

data class TicketBean(
    val ticket: String,
    val expireIn: Int
)
