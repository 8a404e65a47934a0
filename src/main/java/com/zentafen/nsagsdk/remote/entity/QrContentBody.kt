/*
 * Immutable single-field value that holds an app id string.
 */
package com.zentafen.nsagsdk.remote.entity

data class QrContentBody(
        val appId:String
)
