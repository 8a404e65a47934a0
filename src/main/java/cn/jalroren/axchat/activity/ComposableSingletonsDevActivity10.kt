/*
 * Provides a RowScope composable that shows the localized detail label, so it can only be placed
 * inside a Row-like scope.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

internal val devDetailText: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.detail)
        Text(text = text)
    }
