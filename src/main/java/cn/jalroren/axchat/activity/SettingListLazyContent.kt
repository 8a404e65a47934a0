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
        // switchItem and logServerSwitchLabel are resolved with DevActivity as receiver, so they
        // need this scope.
        with(activity) {
            lazyColumn.switchItem(
                value = DevActivity.readStartLogServer(startLogServerDelegate),
                label = logServerSwitchLabel(),
                help = {
                    Text(
                        text = "当前状态:${if (DevActivity.readStartLogServer(startLogServerDelegate)) {"开启 -> ${DevActivity.readLogServer(logServerDelegate)}"} else {"关闭"}}",
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                },
                onCheckChanged = { value -> DevActivity.writeStartLogServer(startLogServerDelegate, value) },
                // Toggles the log server input dialog
                onValueSet = { DevActivity.writeShowInputDialog(showInputDialogDelegate, !DevActivity.readShowInputDialog(showInputDialogDelegate)) }
            )
        }
    }
}
