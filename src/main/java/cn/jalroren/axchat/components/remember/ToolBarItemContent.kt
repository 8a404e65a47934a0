/*
 * Draws one entry of a lazy list from a JSON item: it reads the item at the given index, shows its
 * icon and name in a row, and on click passes every parsed setting to openToolBarItem. The
 * instance holds the items, the Context used both for image loading and for opening the entry, and
 * a badge status. A red badge with ToolBarBadgeContent appears only when that status is
 * BadgeSuccess and holds a nonzero count for the item's id.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.viewmodel.MessageViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import torrirex.ThemeColors

/**
 * All three values are fixed at construction, so the row shows a newer badge status only if a new
 * instance is built with it.
 */
class ToolBarItemContent(
    private val items: List<JSONObject>,
    private val context: Context,
    private val toolBarBadgeStatus: MessageViewModel.ShownToolbarBadgeStatus
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The index must lie within items, or this lookup throws.
            val item = items[index]
            val id = item.getString("id")
            val icon = item.getString("icon")
            val name = item.getString("name")
            val url = item.getString("url")
            // Flags missing from the JSON fall back to a default: false for all of them except
            // isGestureBack, which defaults to true.
            val isEnableScreenRotation = item.getBoolean("isEnableScreenRotation") ?: false
            val showWatermark = item.getBoolean("showWatermark") ?: false
            val isGestureBack = item.getBoolean("isGestureBack") ?: true
            val isFullScreen = item.getBoolean("isFullScreen") ?: false
            val isEnableRefresh = item.getBoolean("isEnableRefresh") ?: false
            val isEnableInput = item.getBoolean("isEnableInput") ?: false
            // hideHead may arrive as a number, a string or a boolean
            val hideHead = when (item["hideHead"]) { 1, "1", "y", "yes", true-> true else -> false }
            // A missing title falls back to the display name.
            val title = item.getString("title") ?: name
            val isResume = item.getBoolean("isResume") ?: false
            val isNotify = item.getBoolean("isNotify") ?: false

            // Keyed on icon, so the request is rebuilt only when the icon address changes; every
            // loading stage runs on the IO dispatcher and the memory, disk and network caches are
            // all enabled.
            val iconRequest = remember(icon) {
                ImageRequest.Builder(context)
                    .data(icon)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .fetcherDispatcher(Dispatchers.IO)
                    .interceptorDispatcher(Dispatchers.IO)
                    .dispatcher(Dispatchers.IO)
                    .decoderDispatcher(Dispatchers.IO)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED).build()
            }

            // indication = null removes the press ripple; the interaction source is remembered so
            // it survives recompositions.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            openToolBarItem(
                                context, isResume, isNotify, hideHead, title,
                                isEnableScreenRotation, showWatermark, isGestureBack,
                                isFullScreen, isEnableRefresh, isEnableInput, url,
                            )
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The icon is decorative at 16dp, so it has no content description.
                Image(
                    painter = rememberAsyncImagePainter(iconRequest),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(name, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.dp))
                // The badge needs a count for this id that is present and nonzero: a count of 3
                // shows it, while 0 or no entry hides it; the type check also lets data be read as
                // BadgeSuccess because the status is a private val.
                if (
                    toolBarBadgeStatus is MessageViewModel.ShownToolbarBadgeStatus.BadgeSuccess &&
                    toolBarBadgeStatus.data[id] != null &&
                    (toolBarBadgeStatus.data[id] ?: 0L) != 0L
                ) {
                    Badge(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                        containerColor = Color.Red,
                        contentColor = ThemeColors.md_theme_light_surface
                    ) {
                        // The count is passed again after the check, with 0 as a fallback that the
                        // check above already rules out.
                        ToolBarBadgeContent((toolBarBadgeStatus.data[id] ?: 0L), toolBarBadgeStatus, id)
                    }
                }
            }
        }
    }
}
