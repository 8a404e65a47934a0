/*
 * Pairs a mobile number with a captcha; @SerializedName pins the Gson JSON keys.
 */
package com.zentafen.nsagsdk.remote.params

import com.google.gson.annotations.SerializedName

data class SendVerifyCodeParams(
    @SerializedName(value = "mobile")
    val mobile: String,
    @SerializedName(value = "captcha")
    val captcha: String,
)
