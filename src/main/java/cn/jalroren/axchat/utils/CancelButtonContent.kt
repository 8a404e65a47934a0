/*
 * Renders a cancel button labelled with the platform's cancel string. Clicking it closes the
 * dialog by removing the given ComposeView from its given parent ViewGroup.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

internal class CancelButtonContent(
    private val group: ViewGroup,
    private val view: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = {
                group.removeView(view)
            },
            content = {
                Text(text = stringResource(android.R.string.cancel))
            }
        )
    }
}
