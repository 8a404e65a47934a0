package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

/**
 * The gap that closes each part (people, groups, records) of the comprehensive search list.
 */
@Composable
fun SearchSeparator() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(id = R.color.common_bg_color))
    )
}
