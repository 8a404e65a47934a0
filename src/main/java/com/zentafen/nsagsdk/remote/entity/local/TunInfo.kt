/*
 * Pairs an ip string with a mutable list of dns strings.
 */
package com.zentafen.nsagsdk.remote.entity.local

data class TunInfo(val ip: String, val dns: MutableList<String>)
