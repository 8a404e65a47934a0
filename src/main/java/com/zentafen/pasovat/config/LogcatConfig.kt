/*
 * Serializable settings that hold a single tag string.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
data class LogcatConfig(
  val tag: String
)
