/*
 * Holds one mutable user name in a kotlinx-serializable record.
 */
package cn.jalroren.axchat.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginPreference (
    var userName: String=""
)
