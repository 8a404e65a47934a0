/*
 * Provides one reusable label composable that shows the leave string resource.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * Its RowScope receiver restricts it to Row-scoped content slots.
 */
internal val liveLambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.leave))
}
