/*
 * Draws a full-width row with a 14 dp image loaded from iconUrl and a 14 sp title to its right,
 * for use as a RowScope content lambda. The image is loaded through CoilImageLoader.imageLoader
 * rather than Coil's default loader.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.rememberAsyncImagePainter

/**
 * iconUrl is handed to Coil as its model unchanged, so any model Coil accepts works here, and a
 * null model loads no image.
 */
class IconUrlRowContent(private val iconUrl: Any?, private val title: String) :
    @Composable
    (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative
            // and read only the title.
            Image(
                painter = rememberAsyncImagePainter(
                    iconUrl, imageLoader = CoilImageLoader.imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Spacer(Modifier.width(12.dp))
            Text(
                title,
                fontSize = 14.sp
            )
        }
    }
}
