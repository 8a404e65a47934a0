/*
 * Draws the mark as one empty Box, so its size comes only from the caller's modifier. It keeps no
 * state of its own: the caller must store the reported value and pass it back as checked.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import torrirex.primaryColor

/**
 * Round check mark: filled when checked, an outline when not. A tap reports the opposite state
 * when enabled.
 */
@Composable
fun CheckBox(
    modifier: Modifier,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Clip comes before background and clickable so the fill and the tap ripple stay inside the
    // circle.
    Box(
        modifier
            .clip(CircleShape)
            .background(if (checked) primaryColor else Color.Transparent)
            .border(1.dp, if (checked) primaryColor else Color.Gray, CircleShape)
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
    )
}
