/*
 * Draws a drawable resource as a 20 dp icon, loaded through the shared Coil image loader rather
 * than a default one.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.rememberAsyncImagePainter

@Composable
fun SearchComponentImage() {
    // Crop scaling fills the 20 dp square and trims any overflow, and the null description marks
    // the image as decorative for accessibility.
    Image(
        painter = rememberAsyncImagePainter(
            model = R.drawable.business_cards,
            imageLoader = CoilImageLoader.imageLoader,
            contentScale = ContentScale.Crop
        ),
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
}
