package cn.jalroren.axchat.ui.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The arrow under the meeting's video strip: up while it is open, down while it is folded. */
@Composable
fun ToggleIcon(needExpand: MutableState<Boolean>) {
    Icon(
        imageVector = if (needExpand.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        contentDescription = null
    )
}
