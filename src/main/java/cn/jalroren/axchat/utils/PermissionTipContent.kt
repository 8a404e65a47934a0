/*
 * Lays out the body of a permission tip: a row holding an icon and the title, then the message
 * below it, both in monospace text.
 */
package cn.jalroren.axchat.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Interests
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun PermissionTipContent(message: String, title: String) {
    // wrapContentHeight lets the column take only the height its two texts need, so a longer
    // message makes the tip taller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // CenterVertically lines the 20dp icon up with the middle of the taller 18sp title line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so screen readers skip it
            // and read the title next to it instead.
            Icon(Icons.Default.Interests, null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(
                text = title,
                fontSize = 18.sp,
                fontFamily = FontFamily.Monospace
            )
        }
        // Keeps a 6dp gap between the title row and the 14sp message.
        Spacer(Modifier.height(6.dp))
        Text(text = message, fontSize = 14.sp, fontFamily = FontFamily.Monospace)
    }
}
