/*
 * Holds composable content lambdas for a bottom sheet of member actions as fixed values, so each
 * is created once and can be passed as a slot body to Row-scoped or lazy-list-scoped containers.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

object ComposableSingletonsBottomMembersMoreFragmentKt {

    /**
     * Shows the remove_text label in red at 18sp; the RowScope receiver lets it fill a Row-based
     * slot such as a button body.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.remove_text),
            color = Color.Red,
            fontSize = 18.sp
        )
    }

    /**
     * Shows the recall label at the same 18sp size, but in white.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.recall),
            color = Color.White,
            fontSize = 18.sp
        )
    }

    /**
     * Adds a 10dp vertical gap as its own lazy list item.
     */
    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }

    /**
     * Shows the cancel label with the default text style.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel)
        )
    }
}
