/*
 * Immutable QR record whose id, content and image are all non-null.
 */
package com.zentafen.nsagsdk.remote.entity

data class QrContentBean(
        val qrId: String,
        val qrContent: String,
        val qrImg: String
)
