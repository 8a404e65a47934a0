/*
 * Draws the inside of a call button as a 20 dp phone icon, a 4 dp gap and a 14 sp label from the
 * call string resource, with the icon and label both in themeColor.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Call
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

@Composable
fun RowScope.CallButtonContent(themeColor: Color) {
    // The icon has no content description, so accessibility services read only the label that
    // follows it.
    Icon(
        imageVector = Icons.TwoTone.Call,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = themeColor
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.call),
        color = themeColor,
        fontSize = 14.sp
    )
}
