/*
 * Row-scoped lambda showing R.string.sure, resolved at composition time so the text follows the
 * current locale.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

val devSureButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
}
