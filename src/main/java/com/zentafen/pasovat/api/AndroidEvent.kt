/*
 * Serializable value type holding one type string, with equality by value.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.Serializable

@Serializable
data class AndroidEvent(
    val type: String
)
