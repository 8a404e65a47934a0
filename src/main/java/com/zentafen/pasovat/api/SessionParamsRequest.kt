/*
 * Serializable request holding a single string id, which must be supplied because it has no
 * default.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.Serializable

@Serializable
data class SessionParamsRequest(
    val id: String
)
