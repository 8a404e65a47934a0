/*
 * Holds an expired flag plus four required long values, none of them nullable.
 */
package com.zentafen.nsagsdk.remote.entity

data class TGTStatusBean(
    val expired: Boolean,
    val failedNum: Long,
    val idleExpire: Long,
    val liveExpire: Long,
    val nextCheck: Long
)
