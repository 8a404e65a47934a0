/*
 * Renders the phone OK reply row: a one-dp full-width strip in the common background color, then
 * an Item with the pad flag false whose click forwards text to onSend.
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

class ReplyContentByPhoneOkItem(
    private val onSend: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Divider line above the item
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.common_bg_color))
        )
        // Remembered on onSend, so the click wrapper keeps its identity across recompositions.
        val onClick = remember(onSend) { ReplyContentByPhoneOkClick(onSend) }
        // The label is a literal rather than a string resource, so it is not localized.
        Item(false, "OK", block = onClick)
    }
}
