/*
 * Serializable reply carrying a request id plus an optional result or error.
 */
package com.zentafen.pasovat.ipc

import kotlinx.serialization.Serializable

@Serializable
data class Response<T>(
    val id: UInt,
    val result: T? = null,
    val error: Error? = null
)
