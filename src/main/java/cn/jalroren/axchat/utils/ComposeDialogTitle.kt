/*
 * Renders a title row for a lazy list item: a fixed-size column holding one line of 16sp text.
 */
package cn.jalroren.axchat.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.ComposeDialogTitle(title: String) {
    // Fills the width with 20dp side padding and a 40dp height; Center centres the text vertically
    // and Start aligns it to the leading edge.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(40.dp),
        Arrangement.Center,
        Alignment.Start
    ) {
        Text(title, fontSize = 16.sp)
    }
}
