/*
 * Draws a 20 dp rounded back-arrow icon tinted with the caller's color. It has a null content
 * description, so it adds no accessibility label of its own.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun BackArrowIcon(buttonTint: Color) {
    Icon(
        imageVector = Icons.Rounded.ArrowBackIosNew,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = buttonTint
    )
}
