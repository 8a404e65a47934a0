/*
 * Renders the phone copy-that row: the localized label goes to Item with the pad flag false, and
 * clicks go through a remembered ReplyContentByPhoneSendClick.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

class ReplyContentByPhoneCopyItem(private val onSend: (String) -> Unit) :
    @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val text: String = stringResource(R.string.copy_that)
        val onClick = remember(onSend) { ReplyContentByPhoneSendClick(onSend) }
        Item(false, text, block = onClick)
    }
}
