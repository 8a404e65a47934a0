/*
 * Serializable error record holding a numeric id, a category and a message.
 */
package com.zentafen.pasovat.ipc

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val id: Int,
    val category: String,
    val message: String,
)
