/*
 * Row-scoped lambda for a second confirm button, showing R.string.sure resolved during
 * composition.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

val devOtherSureButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
}
