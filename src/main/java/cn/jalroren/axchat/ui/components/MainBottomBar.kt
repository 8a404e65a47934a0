/*
 * Shows, as a child of a row, a navigation rail holding only the app icon, drawn at 40 dp inside a
 * card with rounded corners.
 */
package cn.jalroren.axchat.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.NavigationRail
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

/**
 * 主页面底部，包含多少组件
 */
@Composable
fun RowScope.MainBottombarContent(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    NavigationRail {
        // The card's 12 dp rounded shape also clips the corners of the icon inside it.
        Card(
            shape = RoundedCornerShape(12.dp)
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.app_icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
        }
    }
}
