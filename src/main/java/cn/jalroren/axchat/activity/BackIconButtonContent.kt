/*
 * Draws a 36 dp white back-arrow icon button whose click finishes the given DevActivity through an
 * ActivityFinishAction.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun BackIconButtonContent(activity: DevActivity) {
    IconButton(
        onClick = ActivityFinishAction(activity),
        modifier = Modifier.size(36.dp)
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            tint = Color.White,
            contentDescription = "Back"
        )
    }
}
