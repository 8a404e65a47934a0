/*
 * Three reusable composable labels: a confirm text, a grey cancel text and an 18 sp
 * cancel-send-record text. The first two are RowScope lambdas so they fit button content slots.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

internal val sureLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.sure))
}
internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.cancel), color = Color.Gray)
}
internal val cancelSendRecordLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.cancel_send_record), fontSize = 18.sp)
}
