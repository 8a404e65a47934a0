/*
 * Draws a row labelled "OK", followed by a divider. Its block is an OnSendOk that forwards the
 * received String to onSend.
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
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

internal class OkItem(private val onSend: (String) -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Remembered with onSend as key, so the wrapper is recreated only for a new callback.
        val lambda = remember(onSend) { OnSendOk(onSend) }
        // The label is a literal string, not a resource, so it is the same in every locale.
        Item(isTableDevice = true, text = "OK", block = lambda)
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.common_bg_color).copy(alpha = 0.4f))
        )
    }
}
