/*
 * A menu entry with an id, title and url, an icon typed as Any, and an isHidden flag that defaults
 * to false.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep

@Keep
data class UserMenuItem(
    val id: String,
    val title: String,
    val url: String,
    val icon: Any = "",
    val isHidden: Boolean = false,
)
