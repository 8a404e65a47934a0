/*
 * Pairs a name with a phone number, kept from shrinking by @Keep.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep

@Keep
data class HotCall(
    val name: String,
    val phone: String
)
