/*
 * Draws the inside of a text-message button: a 20 dp outlined message icon and a 14 sp label from
 * the text string resource, both in themeColor.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Textsms
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

@Composable
fun RowScope.TextsmsButtonContent(themeColor: Color) {
    Icon(
        imageVector = Icons.Outlined.Textsms,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = themeColor
    )
    // No Spacer comes before the label, so it sits right against the icon, unlike the call and
    // email buttons with their 4 dp gap.
    Text(
        text = stringResource(R.string.text),
        color = themeColor,
        fontSize = 14.sp
    )

}
