/*
 * Holds one fixed Row-scoped composable that shows the cancel string with default styling; it is
 * created once and can be reused as a button body.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

object ComposableSingletonsBottomMoreFragmentKt {

    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel)
        )
    }
}
