/*
 * A single-field value holding an OS string, kept from shrinking by @Keep.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val os: String
)
