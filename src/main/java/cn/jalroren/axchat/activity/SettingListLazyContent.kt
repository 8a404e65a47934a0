/*
 * Adds a switch row for the log server to a lazy list. The switch writes straight to the
 * start-flag state. Tapping the row flips the input-dialog flag, so one click opens the dialog and
 * the next closes it. The subtitle reads both the flag and the address state, so it recomposes
 * when either changes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

internal class SettingListLazyContent(
    private val activity: DevActivity,
    private val startLogServerDelegate: MutableState<Boolean>,
    private val logServerDelegate: MutableState<String>,
    private val showInputDialogDelegate: MutableState<Boolean>,
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        with(activity) {
            lazyColumn.switchItem(
                value = startLogServerDelegate.value,
                title = logServerTitle,
                subTitle = {
                    Text(
                        text = "当前状态:${if (startLogServerDelegate.value) {"开启 -> ${logServerDelegate.value}"} else {"关闭"}}",
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                },
                onCheckChanged = { value -> startLogServerDelegate.value = value },
                // Toggles the log server input dialog
                onItemClick = { showInputDialogDelegate.value = !showInputDialogDelegate.value }
            )
        }
    }
}
