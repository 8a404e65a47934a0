/*
 * Shows localized retry text; the RowScope receiver means it can only be called inside Row
 * content, such as a button's.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

@Composable
fun RowScope.RetryLabel() {
    Text(stringResource(R.string.retry))
}
