/*
 * Draws the inside of an email button: a 20 dp outlined mail icon, a 4 dp gap and a 14 sp label
 * from the Email string resource, laid out in the caller's row.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

@Composable
fun RowScope.EmailButtonContent(themeColor: Color) {
    // Unlike the label, the icon ignores themeColor and takes its tint from the bg_green color
    // resource, so changing the theme color leaves the icon unchanged.
    Icon(
        imageVector = Icons.Outlined.Email,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = colorResource(R.color.bg_green)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.Email),
        color = themeColor,
        fontSize = 14.sp
    )

}
