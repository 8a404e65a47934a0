package cn.jalroren.axchat.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The rows of ShowComposeDialogContent's list: the title, then one row
 * per entry; the entry equal to contentText (the one chosen now) is bold. A tap reports the
 * entry's index and closes the list (ComposeDialogItemAction).
 */
internal fun ShowComposeDialogItems(
    listData: List<String>,
    contentText: String,
    title: String,
    onClick: (Int) -> Unit,
    showDialog: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    item { ComposeDialogTitle(title) }
    itemsIndexed(listData) { index, text ->
        Text(
            text = text,
            fontSize = 15.sp,
            fontWeight = if (text == contentText) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ComposeDialogItemAction(onClick, index, showDialog))
                .padding(horizontal = 20.dp, vertical = 12.dp)
        )
    }
}
