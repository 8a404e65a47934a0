/*
 * Draws an avatar image inside a Column, loaded from a prebuilt ImageRequest through the shared
 * Coil image loader rather than Coil's default one.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.utils.CoilImageLoader

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

class AvatarImageContent(
    private val request: ImageRequest,
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        Image(
            painter = rememberAsyncImagePainter(
                model = request,
                imageLoader = CoilImageLoader.imageLoader
            ),
            contentDescription = null,
            modifier = with(card) {
                Modifier
                    .size(40.dp)
                    .weight(0.1f)
            }
        )
    }
}
