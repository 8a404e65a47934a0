/*
 * Wraps a single random string value in an immutable data class.
 */
package com.zentafen.nsagsdk.remote.entity

data class RandomBean(val random: String)
