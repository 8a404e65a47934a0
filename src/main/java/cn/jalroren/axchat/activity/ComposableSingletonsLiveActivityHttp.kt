/*
 * Provides one reusable label composable that shows the live string resource.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * It needs a RowScope receiver, so it only fits Row-scoped content slots.
 */
internal val liveHttpLambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.live))
}
