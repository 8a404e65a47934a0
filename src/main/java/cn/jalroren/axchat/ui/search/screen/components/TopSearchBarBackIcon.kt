/*
 * Draws the back-arrow vector as a decorative image with no click handling of its own; callers
 * must supply that.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.runtime.Composable

@Composable
fun TopSearchBarBackIcon() {
    Image(
        imageVector = Icons.Default.ArrowBackIosNew,
        contentDescription = null
    )
}
