/*
 * Holds registration input, including password, its confirmation and a captcha; @Keep stops
 * shrinkers renaming the fields.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class RegisterParams(
    val email: String,
    val name: String,
    val fullName: String,
    val idCardNo: String,
    val mobilePhone: String,
    val sex: String,
    val password: String,
    val confirmPassword: String,
    val captcha: String,
)
