/*
 * Describes one tool entry with a generic icon type and optional URL, visibility and badge
 * settings.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Encoding or decoding needs a serializer for T; absent fields default to empty or false.
 */
@Serializable
@Keep
data class MoreToolItem<T>(
    val id: String,
    val name: String,
    val icon: T,
    val url: String = "",
    val isHidden: Boolean = false,
    val badgeUrl: String = "",
    val isPushBadge: Boolean = false
)
