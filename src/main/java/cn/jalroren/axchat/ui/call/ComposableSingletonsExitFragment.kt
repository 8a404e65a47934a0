/*
 * Supplies fixed content pieces for an exit dialog made of a lazy list and buttons: a title and a
 * divider as list items, then leave, finished and cancel labels for Row-scoped slots.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

object `ComposableSingletons$ExitFragmentKt` {

    /**
     * Shows the tip title at 20sp, with white taken from the app's color resources.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tip),
            color = colorResource(R.color.white),
            fontSize = 20.sp
        )
    }

    /**
     * Shows a divider held to 1dp height as its own list item.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.height(1.dp)
        )
    }

    /**
     * Shows the leave label using the Compose white constant, not the color resource.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.leave),
            color = Color.White
        )
    }

    /**
     * Shows the finished label in red.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.finished),
            color = Color.Red
        )
    }

    /**
     * Shows the cancel label with default styling.
     */
    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel)
        )
    }
}
