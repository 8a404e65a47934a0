/*
 * Draws a bottom-sheet row labelled with the copy_that string, followed by a divider. Its block is
 * an OnSendCopyThat, which hands the received String to onSend unchanged.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

internal class CopyThatItem(private val onSend: (String) -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val text = stringResource(id = R.string.copy_that)
        // Remembered per onSend, so recomposition reuses one wrapper until the callback itself
        // changes.
        val lambda = remember(onSend) { OnSendCopyThat(onSend) }
        Item(isTableDevice = true, text = text, block = lambda)
        // The divider is 1 dp high, fills the width, and uses the shared background colour at 0.4
        // alpha.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.common_bg_color).copy(alpha = 0.4f))
        )
    }
}
