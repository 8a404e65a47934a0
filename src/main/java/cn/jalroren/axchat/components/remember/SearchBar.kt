/*
 * Draws a search field that cannot be typed into; a tap starts the search activity, which is
 * looked up by its class name. The row's modifier order shapes both the drawing and the touch
 * area.
 */
package cn.jalroren.axchat.components.remember

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

/** The search screen, as the manifest registers it. */
const val SEARCH_ACTIVITY = "cn.jalroren.axchat.ui.search.SearchActivityKt"

/**
 * The search box at the top of the conversation and contact lists. It takes no input itself: a tap
 * opens the search screen.
 */
@Composable
fun SearchBar() {
    val context = LocalContext.current
    // Clip comes before background, so the fill follows the 8dp rounded corners. Clickable comes
    // before the inner padding, so the whole 40dp row, padding included, takes taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.picker_map_nearby_divider))
            .clickable {
                // The target is resolved by name when the tap happens. If no activity with that
                // class is declared, startActivity throws ActivityNotFoundException.
                context.startActivity(Intent().setClassName(context, SEARCH_ACTIVITY))
            }
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is null because the icon only decorates; the text beside it already says
        // search.
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.Black.copy(alpha = 0.2f),
        )
        // The text is a hint in faded grey, not an input field.
        Text(
            text = stringResource(id = R.string.search),
            modifier = Modifier.padding(start = 4.dp),
            color = Color.Gray.copy(alpha = 0.6f)
        )
    }
}
