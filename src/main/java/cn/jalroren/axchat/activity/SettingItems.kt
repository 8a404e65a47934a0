/*
 * Adds one settings row to a lazy list: a full-width white clickable row with a single-line title
 * and a trailing arrow icon, followed by a faint 1dp divider. Each call appends exactly one lazy
 * item, so rows appear in the order the calls are made.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * As a LazyListScope extension it can only be called inside a lazy list's content block; the
 * default onClick is an empty lambda, so the row stays clickable but does nothing.
 */
fun LazyListScope.settingItem(
    title: String,
    onClick: () -> Unit = {},
) {
    item {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here: background and clickable come before padding, so the
            // white fill and touch area span the full width including the 20dp side padding, and
            // heightIn keeps the row at least 60dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp)
                    .background(color = Color.White)
                    .clickable { onClick() }
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start

            ) {
                // The weight is applied after the unweighted 16dp icon is measured, and this is
                // the only weighted child, so the title gets all remaining width; long titles are
                // cut to one line with an ellipsis.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.8f),
                    text = title,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A null content description marks the arrow as decorative for accessibility,
                // leaving the title to carry the meaning.
                Icon(
                    Icons.AutoMirrored.Rounded.ArrowForwardIos,
                    null,
                    modifier = Modifier.size(16.dp)

                )
            }
            // The divider sits outside the clickable Row, so it is not part of the touch target or
            // the white background.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Gray.copy(alpha = 0.1f))
            )
        }
    }
}
