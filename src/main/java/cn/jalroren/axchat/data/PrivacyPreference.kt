/*
 * Serializable settings with a single agreement flag, which is false unless set.
 */
package cn.jalroren.axchat.data

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PrivacyPreference(
    var isAgree: Boolean = false
)
