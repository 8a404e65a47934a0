/*
 * Holds a nullable list of service items, so null and empty stay distinct.
 */
package com.zentafen.nsagsdk.remote.entity

data class ServicesBean(val items: List<ServicesItemBean>?)
