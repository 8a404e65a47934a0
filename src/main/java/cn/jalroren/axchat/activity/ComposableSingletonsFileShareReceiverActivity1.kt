/*
 * Row-scoped confirm text from R.string.sure, drawn with the material3 Text rather than the
 * Material 2 Text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

val fileShareSureButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
}
