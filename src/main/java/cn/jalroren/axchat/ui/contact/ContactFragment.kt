/*
 * Adds three items, in order, to the lazy list that calls it: a bold title, a search bar and a
 * fixed gap. Each is its own item, so all three scroll with the rest of the list.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.components.remember.SearchBar

/**
 * 通讯录顶部：标题、搜索框和间距
 */
fun LazyListScope.ContactToolIconList() {
    // The title comes from string resources, so it follows the device locale.
    item {
        Text(
            text = stringResource(R.string.contact),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }

    item {
        SearchBar()
    }

    // Leaves 12 dp of empty space below the search bar, before any items the caller adds next.
    item {
        Spacer(Modifier.height(12.dp))
    }
}
