/*
 * Shows the user's status text in a padded, rounded, clickable box, but only when the status
 * feature is enabled and an icon is present. The text lives in a classic TextView built by
 * TextViewFactory and filled by StatusTextUpdate, which is remembered per icon and title pair.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.im.constants.ImConstants

@Composable
fun ColumnScope.UserStatusContent(
    userStatusIcon: String?,
    userStatusTitle: String?,
) {
    // Nothing is composed when user status is switched off.
    if (ImConstants.isEnableUserStatus().not()) {
        return
    }
    // A null or empty icon also skips the box, while a null title alone does not.
    if (userStatusIcon.isNullOrEmpty()) {
        return
    }

    // Remembered so the same interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 68.dp, end = 20.dp, bottom = 20.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Transparent),
                onClick = NoOpClickHandler,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Keyed on icon and title, so a new updater is created only when either of them changes.
        val update = remember(userStatusIcon, userStatusTitle) {
            StatusTextUpdate(
                userStatusIcon = userStatusIcon,
                userStatusTitle = userStatusTitle,
            )
        }
        AndroidView(
            factory = TextViewFactory,
            update = update,
        )
    }
}
