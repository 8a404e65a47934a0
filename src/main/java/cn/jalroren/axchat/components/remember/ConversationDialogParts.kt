/*
 * Draws the conversation dialog's title and handles taps on its entries. The header reads its text
 * from the loaded state's tool. The click handler hides the dialog through the shared showDialog
 * flag before running the entry's action.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.viewmodel.MessageViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel.ConversationDialogStatus

/**
 * The conversation dialog's title row.
 */
@Composable
fun ConversationDialogHeader(state: ConversationDialogStatus.ConversationDialogSuccess) {
    // Bold 16 sp title across the full width; it needs the success state, so it can't be shown
    // while the dialog is loading or has failed.
    Text(
        text = state.tool.title,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)
    )
}

/**
 * A tap on a dialog entry closes the dialog, then runs the entry's action.
 */
fun ItemClickAction(item: MessageViewModel.ConversationDialogItem, showDialog: MutableState<Boolean>) {
    // Hiding first means the dialog is already gone even if onClick throws, or opens something
    // that would otherwise sit beneath it.
    showDialog.value = false
    item.onClick()
}
