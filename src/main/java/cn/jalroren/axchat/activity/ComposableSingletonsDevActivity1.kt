/*
 * Supplies the developer screen's debug title as reusable composable text at 20 sp, read from
 * string resources.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

internal val devDebugTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.dev_debug),
      fontSize = 20.sp,
    )
}
