/*
 * Handles a long press on a conversation. It asks MessageViewModel to load that conversation's
 * dialog, gives long-press haptic feedback, then reports through onChangeShowDialog that the
 * dialog should be shown.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import cn.jalroren.axchat.viewmodel.MessageViewModel
import torrirex.ConversationInfo

internal class LongClickLambda(
    private val messageViewModel: MessageViewModel,
    private val context: Context,
    private val item: ConversationInfo,
    private val haptic: HapticFeedback,
    private val onChangeShowDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        messageViewModel.loadConversationDialog(context, item)
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        onChangeShowDialog(true)
    }

}
