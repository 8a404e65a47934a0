/*
 * Holds the four strings of a password change; Gson writes each under a JSON key matching its
 * property name.
 */
package com.zentafen.nsagsdk.remote.params

import com.google.gson.annotations.SerializedName

data class ChangePasswdParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword")
    val newPassword: String,
    @SerializedName("confirmPassword")
    val confirmPassword: String
){

}
