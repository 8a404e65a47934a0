/*
 * Holds a non-null app id and session id together as one value.
 */
package com.zentafen.nsagsdk.remote.entity

data class GetTicketBody(val appId: String, val sessionId: String) {
}
