/*
 * Holds the settings of one navigation entry; every property has a default, so callers pass only
 * the fields that differ, and startProgress and endProgress are annotated to stay within 0 to 1.
 */
package cn.jalroren.axchat.data

import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import cn.jalroren.axchat.R

@Keep
data class NavItem(
    val id: String = "",
    val target:String? = null,
    val icon: String = "",
    val selectedIcon: String = "",
    val isLargeIcon: Boolean = false,
    @param:FloatRange(0.0, 1.0) val startProgress: Float = 0f, @param:FloatRange(0.0, 1.0) val endProgress: Float = 1f,
    val iconImageVector: Int = R.drawable.icon,
    val isEnableRefresh: Boolean = true,
    val title: String = "",
    val url: String = "",
    val isPrimary: Boolean = false,
    val badgeDataUrl: String = "",
    val badgeCount: Int = 0,
    val isPreload: Boolean = true,
    val statusBarColor: Color = Color.Transparent,
    val darkIcon: Boolean = true,
    val showWaterMark: Boolean = false,
    var hideHead: Boolean = false,
    var isFullScreen: Boolean = true,
    val paddingValues: PaddingValues = PaddingValues(),
    val bottomBarColor: Color = Color.Transparent,
    val isLoop: Boolean = false,
    var isNotify: Boolean = false
)
